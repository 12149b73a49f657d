package com.jk.shortplay.media

import android.app.Application
import android.util.Log
import com.bytedance.sdk.dp.DPSdk

/**
 * 短剧内容SDK初始化
 */
object MediaInitHelper {

    const val TAG = "MediaInitHelper"

    /** 短剧目录配置 */
    private const val CATALOGUE = "catalogue.json"

    /**
     * Initialises the content SDK; once it succeeds DPSdk.isInitSuccess() is true and the screens
     * may request dramas.
     */
    fun init(app: Application) {
        // A false result is only logged at error level. Nothing here retries or passes the failure
        // on to callers.
        val ok = DPSdk.init(app, CATALOGUE)
        Log.e(TAG, "DPSdk init ${if (ok) "success" else "fail"}")
    }
}
