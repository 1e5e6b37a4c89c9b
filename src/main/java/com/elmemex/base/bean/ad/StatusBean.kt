package com.elmemex.base.bean.ad

// Gson reads an origin name that AdOrigin lacks as null
class StatusBean(val status: Boolean = false, val ad_origin: List<AD.AdOrigin?>? = null) {
    /**
     * Null when ad_origin is missing or empty; an entry itself may be null.
     */
    fun randomAdOrigin() = ad_origin?.randomOrNull()
}
