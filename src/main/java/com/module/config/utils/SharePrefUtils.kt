/*
 * Wraps one private preferences file named after the app package. init must run first, as
 * App.onCreate does, because every getter and setter uses the lateinit prefs. Writes use apply, so
 * they return before the data reaches disk.
 */
package com.module.config.utils

import android.content.Context
import android.content.SharedPreferences

object SharePrefUtils {

    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
