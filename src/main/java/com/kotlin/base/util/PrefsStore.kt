/*
 * Wraps one SharedPreferences file named after the package, opened in multi-process mode when the
 * object is first used, so BaseApplication.context must be set before then. Every save goes
 * through one shared Editor and commits synchronously. The getters return false, "" or 0 for
 * missing keys.
 */
package com.kotlin.base.util

import android.content.SharedPreferences

import com.pelvatix.base.common.BaseApplication

/**
 * SharedPreferences 工具类
 */
object PrefsStore {
    private val prefs: SharedPreferences = BaseApplication.context.getSharedPreferences(BaseApplication.context.packageName, android.content.Context.MODE_MULTI_PROCESS)
    private val editor: SharedPreferences.Editor = prefs.edit()

    fun saveBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun getBoolean(key: String): Boolean {
        return prefs.getBoolean(key, false)
    }

    fun saveString(key: String, value: String) {
        editor.putString(key, value)
        editor.commit()
    }

    fun getString(key: String): String {
        return prefs.getString(key, "") ?: ""
    }

    fun saveInt(key: String, value: Int) {
        editor.putInt(key, value)
        editor.commit()
    }

    fun getInt(key: String): Int {
        return prefs.getInt(key, 0)
    }

    fun removeKey(key: String) {
        editor.remove(key)
        editor.commit()
    }
}
