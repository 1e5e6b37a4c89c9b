/*
 * Logs msg at error level under tag, taking the message first, unlike Log.e.
 */
package com.elmemex.base.util

import android.util.Log

fun eLog(msg: String, tag: String) {
    Log.e(tag, msg)
}
