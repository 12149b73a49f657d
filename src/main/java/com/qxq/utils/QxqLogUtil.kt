/*
 * Logs at error level; a null message is logged as the text null.
 */
package com.qxq.utils

import android.util.Log

object QxqLogUtil {
    private const val TAG = "Qxq"

    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "null")
    }

    fun e(msg: String?) = e(TAG, msg)
}
