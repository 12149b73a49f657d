/*
 * Serves as the launch screen. When the stored "privacy" flag is false it shows a
 * FufeiCommonXYDialog, and only on yes() does it start the ad, analytics and keep-alive SDKs and
 * save the flag. Once the flag is set, or right after yes(), it starts the login check and the
 * config request. Both requests go through one FufeiCommonHttpRequest view model, and their
 * replies are written to Storage as "isVip" and "isShowVip". A config reply or a getConfig error
 * leads to startMain, which opens MainActivity after a 3 s wait.
 */
package com.jk.shortplay.ui.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jess.statisticslib.keepalive.JkKeepAliveManager
import com.jk.fufeicommon.bean.FufeiCommonHttpErrorBean
import com.jk.fufeicommon.dialog.FufeiCommonXYDialog
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.utils.Storage
import com.jk.shortplay.MainActivity
import com.jk.shortplay.databinding.ActivityLoadingBinding
import com.jk.shortplay.util.DPInitUtil
import com.rallalio.baselib.base.BaseActivity
import com.rallalio.baselib.base.BaseApp
import com.rallalio.baselib.util.SystemBarUtil
import com.qxq.utils.QxqLogUtil
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.delay
import org.json.JSONException
import org.json.JSONObject

class LoadActivity : BaseActivity<ActivityLoadingBinding>({ActivityLoadingBinding.inflate(it)}) {


    override fun initData() {
    }

    override fun initView() {
        SystemBarUtil.immersiveStatusBar(window)
        SystemBarUtil.immersiveNavigationBar(window)
        SystemBarUtil.setNavigationBarBtnColor(window, false)

        // This is computed before the dialog callback runs, so yes() can use it to call initDP
        // only when the current process name equals the package name.
        val isMainProcess =
            applicationContext.packageName == DPInitUtil.getCurrentProcessName(BaseApp.getApplication())
        // A launcher start while the task already exists must not open a second screen
        if (!isTaskRoot) {
            val launcherIntent = intent
            if (launcherIntent != null) {
                if (launcherIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == launcherIntent.action) {
                    finish()
                    return
                }
            }
        }
        // The flag is written only in yes(), so exit() leaves it false and the dialog shows again
        // on the next launch.
        if (!Storage.getBoolean(this, "privacy")){
            val dialog = FufeiCommonXYDialog(this)
            dialog.setCallBack(object : FufeiCommonXYDialog.XYDialogCallback {
                override fun exit() {
                    finish()
                }

                override fun yes() {
                    // initDP runs inside the initADSDK callback, so it starts only after the ad
                    // SDK calls back.
                    DPInitUtil.initADSDK(getContext()) {
                        if (isMainProcess) {
                            DPInitUtil.initDP(BaseApp.getApplication())
                        }
                    }
                    Storage.saveBoolean(mContext, "privacy", true)
                    FufeiCommonUtil.init(application, false)
                    UMConfigure.init(
                        mContext,
                        UMConfigure.DEVICE_TYPE_PHONE,
                        ""
                    )
                    JkKeepAliveManager.initTjConfig(application, "jikan", "jikan")
                    initLogin()
                    getCustomData()
                }
            })
            dialog.show()
        }else{
            initLogin()
            getCustomData()
        }
    }

    /*
    检测用户登录
     */
    private fun initLogin() {
        FufeiCommonUtil.startCheckLoginWork(this)
        // ViewModelProvider(this) gives the same instance within this activity, so getCustomData
        // observes the same request object.
        val httpRequest = ViewModelProvider(this)[FufeiCommonHttpRequest::class.java]
        httpRequest.checkLoginData.observe(this){
            Storage.saveBoolean(this,"isVip",it)
        }
        httpRequest.checkLogin(this)
    }

    /*
    请求自定数据
     */
    private fun getCustomData(){
        val httpRequest = ViewModelProvider(this)[FufeiCommonHttpRequest::class.java]
        // A reply that is not JSON or has no "vip" counts as "vip" false, and MainActivity opens.
        httpRequest.configData.observe(this){
            val customDataJson = it as String
            QxqLogUtil.e("customDataJson",customDataJson)
            // optString on the empty fallback gives "", and Kotlin's toBoolean is true only for
            // "true" in any letter case, so "1" or "yes" also store false.
            val jsonObject = try { JSONObject(customDataJson) } catch (e: JSONException) { JSONObject() }
            val vip = jsonObject.optString("vip")
            Storage.saveBoolean(this,"isShowVip",vip.toBoolean())
            startMain()
        }
        httpRequest.getConfig(this)
        // Every error is logged, but only one whose methodName is "getConfig" moves on to
        // MainActivity; for example, a checkLogin failure leaves the screen waiting.
        httpRequest.errorEvent.observe(this){
            val error = it as FufeiCommonHttpErrorBean
            QxqLogUtil.e("getConfig ----------- ${error.error}")
            if (error.methodName == "getConfig") {
                //获取配置失败
                startMain()
            }
        }
    }

    private fun startMain(){
        // launchWhenStarted suspends the block while the activity is stopped, so the 3000 ms wait
        // and the navigation happen only while the screen is started.
        lifecycleScope.launchWhenStarted {
            delay(3000)
            startActivity(MainActivity::class.java)
            finish()
        }
    }



}
