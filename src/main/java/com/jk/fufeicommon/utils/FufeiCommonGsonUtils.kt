/*
 * Wraps one shared Gson instance so that parse errors are logged and returned as null instead of
 * thrown; the Type overload handles generic targets such as lists built with TypeToken.
 */
package com.jk.fufeicommon.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Gson 解析，解析失败返回 null
 */
object FufeiCommonGsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T? {
        return try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            FufeiCommonLogUtil.e("FufeiCommonGsonUtils", e.toString())
            null
        }
    }

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? {
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            FufeiCommonLogUtil.e("FufeiCommonGsonUtils", e.toString())
            null
        }
    }

    /**
     * A null object serializes to the text null.
     */
    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)
}
