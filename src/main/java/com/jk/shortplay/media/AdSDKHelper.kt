/*
 * Initializes the ad SDK, choosing between two SDK variants at runtime. init checks whether the
 * TTVfNative class is present and, if so, configures TTVfSdk; otherwise it configures TTAdSdk.
 * Both get the same settings, with siteId as the app id. The caller's callback runs only after the
 * SDK reports success. A failure is only logged, so the callback then never fires.
 */
package com.jk.shortplay.media

import android.content.Context
import android.util.Log
import com.bykv.vk.openvk.TTVfConfig
import com.bykv.vk.openvk.TTVfSdk
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

object AdSDKHelper {

  const val TAG = "AdSDKHelper"

  /**
   * 初始化SDK
   * @param context 上下文
   * @param siteId  广告平台申请的siteId
   * @param callback 初始化成功后的回调
   *
   */
  fun init(context: Context, siteId: String, callback:()->Unit) {
    // The choice rests on which SDK library is packaged with the app, not on the device.
    if (isOppo()) {
      initOppoAdSdk(context,siteId,callback)
    } else {
      initAdSdk(context,siteId,callback)
    }
  }

  private fun initAdSdk(context: Context,siteId:String,callback:()->Unit) {
    TTAdSdk.init(context, TTAdConfig.Builder()
      .appId(siteId)
      .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
      .appName("pangolin_demo")
      .titleBarTheme(1)
      .allowShowNotify(true) //是否允许sdk展示通知栏提示
      .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
      .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
      .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
      .supportMultiProcess(true) //是否支持多进程，true支持
      .needClearTaskReset()
      .build(),object:TTAdSdk.InitCallback {

      override fun success() {
        callback.invoke()
        Log.e(TAG, "TTAdSdk aysnc init success")


      }

      // No retry and no callback on failure; code and msg go only to the log.
      override fun fail(code: Int, msg: String) {
        Log.e(TAG, "TTAdSdk aysnc init fail, code = $code msg = $msg")
      }

    })
  }

  /**
   * 判断是否存在TTVfNative类，存在时使用TTVfSdk初始化
   */
  private fun isOppo():Boolean {
    try {
      // Only looks the class up by name; ClassNotFoundException means that variant is absent.
      Class.forName("com.bykv.vk.openvk.TTVfNative")
      return true
    } catch (e : ClassNotFoundException) {
      return false
    }
  }

  private fun initOppoAdSdk(context: Context,siteId:String,callback: () -> Unit) {
    TTVfSdk.init(context, TTVfConfig.Builder()
      .appId(siteId)
      .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
      .appName("pangolin_demo")
      .titleBarTheme(1)
      .allowShowNotify(true) //是否允许sdk展示通知栏提示
      .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
      .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
      .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
      .supportMultiProcess(true) //是否支持多进程，true支持
      .needClearTaskReset()
      .build(), object : TTVfSdk.InitCallback {
      // Same flow as initAdSdk: the callback runs first, then success is logged.
      override fun success() {
        callback.invoke()
        Log.e(TAG, "TTAdSdk aysnc init success")

      }
      override fun fail(code: Int, msg: String) {
        Log.e(TAG, "TTAdSdk aysnc init fail, code = $code msg = $msg")
      }
    })
  }
}
