package com.elmemex.base.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

// Reads the default SharedPreferences once the app calls init(context) at its start
object SPUtil {
    /**
     * Any getter called before init throws, since sp is lateinit.
     */
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun getInstance() = this

    /**
     * A missing key gives null, never an empty string.
     */
    fun getString(key: String): String? = sp.getString(key, null)
}
