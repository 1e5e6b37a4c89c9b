/*
 * Holds the AdOrigin enum, whose constant names are the origin strings in config JSON.
 */
package com.elmemex.base.bean.ad

class AD {
    enum class AdOrigin { gdt, toutiao }
}
