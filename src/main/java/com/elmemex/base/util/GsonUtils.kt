/*
 * Shares one Gson instance; parseObject gives null instead of throwing on JSON that fails to
 * parse, and GsonString serializes any object.
 */
package com.elmemex.base.util

import com.google.gson.Gson
import com.google.gson.JsonParseException

object GsonUtils {
    private val gson = Gson()

    fun <T> parseObject(json: String, cls: Class<T>): T? = try {
        gson.fromJson(json, cls)
    } catch (e: JsonParseException) {
        null
    }

    fun GsonString(obj: Any): String = gson.toJson(obj)
}
