/*
 * Error-level logging, gated by a flag that stays off until init(true) is called.
 */
package com.jk.fufeicommon.utils

import android.util.Log

/**
 * 日志：只在 debug 时打印
 */
object FufeiCommonLogUtil {

    private var isDebug = false

    @JvmStatic
    fun init(isDebug: Boolean) {
        this.isDebug = isDebug
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        if (isDebug) Log.e(tag, msg ?: "null")
    }
}
