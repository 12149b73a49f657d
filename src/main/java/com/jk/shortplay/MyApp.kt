/*
 * Application setup that starts the SDKs only after a stored "privacy" flag is true. The ad SDK is
 * started first. Only after it reports success, and only in the main process, is initDP run. Next
 * come the paid common library, Umeng analytics and the keep-alive statistics config. The default
 * SmartRefreshLayout header and footer builders are set on every launch, whatever the flag says.
 */
package com.jk.shortplay

import android.content.Context
import android.util.Log
import com.jess.statisticslib.keepalive.JkKeepAliveManager
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.utils.Storage
import com.jk.shortplay.util.DPInitUtil
import com.rallalio.baselib.base.BaseApp
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.commonsdk.UMConfigure

class MyApp : BaseApp() {

    var TAG: String = "MyApp"

    private val APPID = 498973
    private val SITE_ID = 5395550

    override fun onCreate() {
        super.onCreate()

        // The package name and the current process name match only in the app's default process,
        // so other processes skip initDP.
        val isMainProcess = applicationContext.packageName == DPInitUtil.getCurrentProcessName(this@MyApp)
        //判断此进程是否为当前应用的进程，只有是当前进程时才进行初始化操作
        if (Storage.getBoolean(this, "privacy")) {
            // initDP runs inside the success callback, so it always waits for the ad SDK to finish
            // starting.
            DPInitUtil.initADSDK(this) {
                Log.e(TAG, "initADSDK success")
                if (isMainProcess) {
                    DPInitUtil.initDP(this)
                }
            }

            //付费公共库初始化
            FufeiCommonUtil.init(this, false)

            // This three-argument Umeng overload takes no app key here, and an empty string is
            // passed as the push secret.
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");

            JkKeepAliveManager.initTjConfig(this, "jikan", "jikan")
        }
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            ClassicsHeader(
                context
            )
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(
                context
            )
        }

    }


}
