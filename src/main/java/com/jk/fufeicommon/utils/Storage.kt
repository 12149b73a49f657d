/*
 * Key-value store over one private SharedPreferences file named fufeicommon, shared by every
 * helper here that persists data. Getters return false, an empty string, 0 or 0L for missing keys.
 * saveString stores null as an empty string, so a saved null reads the same as an absent key.
 * Writes use apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package com.jk.fufeicommon.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 本地存储（SharedPreferences），app 与 fufeicommon 共用
 */
object Storage {

    private const val NAME = "fufeicommon"

    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun saveBoolean(context: Context, key: String, value: Boolean) {
        sp(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean = sp(context).getBoolean(key, false)

    @JvmStatic
    fun saveString(context: Context, key: String, value: String?) {
        sp(context).edit().putString(key, value ?: "").apply()
    }

    @JvmStatic
    fun getString(context: Context, key: String): String = sp(context).getString(key, "") ?: ""

    @JvmStatic
    fun saveInt(context: Context, key: String, value: Int) {
        sp(context).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getInt(context: Context, key: String): Int = sp(context).getInt(key, 0)

    @JvmStatic
    fun saveLong(context: Context, key: String, value: Long) {
        sp(context).edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun getLong(context: Context, key: String): Long = sp(context).getLong(key, 0L)
}
