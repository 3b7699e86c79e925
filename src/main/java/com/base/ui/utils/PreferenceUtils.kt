/*
 * Reads and writes strings in the package-named preferences file.
 */
package com.base.ui.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Strings kept in the app's default shared preferences.
 */
class PreferenceUtils private constructor(private val prefs: SharedPreferences) {

    /**
     * The elvis operator turns a null from the platform into def, so callers always get a non-null
     * string.
     */
    fun getString(key: String, def: String): String = prefs.getString(key, def) ?: def

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    companion object {
        fun getInstance(): PreferenceUtils {
            // This throws if AppHolder.init has not run yet. Each call wraps a new handle on the
            // same preferences file.
            val app = AppHolder.getApplication()!!
            return PreferenceUtils(
                app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
            )
        }
    }
}
