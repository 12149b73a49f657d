/*
 * Holds the fixed app and site identifiers and the startup helpers. initDP hands the Application
 * to MediaInitHelper. initADSDK passes the site identifier, as a string, and a completion callback
 * to AdSDKHelper. getCurrentProcessName finds the running process whose pid matches this one.
 */
package com.jk.shortplay.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

import com.jk.shortplay.media.AdSDKHelper
import com.jk.shortplay.media.MediaInitHelper

object DPInitUtil {

    private const val APPID = 498973
    private const val SITE_ID = 5395550


    /**
     * 获取 SITE_ID
     */
    private fun getSiteId() : Int{
            return  SITE_ID
    }

    fun initDP(app: Application) {
        MediaInitHelper.init(app)
    }

    fun initADSDK(context: Context,callback: () -> Unit){
        AdSDKHelper.init(context,getSiteId().toString(),callback)
    }

    // 获取当前进程的名字
    fun getCurrentProcessName(app: Application): String {
        var currentProcessName = ""
        val pid = Process.myPid()
        val am = app.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // When no entry matches the pid, the empty string is returned; if several matched, the
        // last one would win.
        for (process in am.runningAppProcesses) {
            if (process.pid == pid) {
                currentProcessName = process.processName
            }
        }
        return currentProcessName
    }
}
