/*
 * Runs a login screen with three routes: WeChat authorization, one-tap phone-number login through
 * the Umeng verify SDK, and a separate account login screen. WeChat login sends an auth request,
 * receives the authorization code back as an EventBus event, and exchanges it through the
 * FufeiCommonHttpRequest view model. Phone login takes a token from the SDK's auth page and
 * exchanges it through the same view model. Both exchanges report through LiveData observed in
 * initListener, which dismisses the loading dialog and passes the result to loginSuccess. When
 * one-tap login fails or the user switches away from it, getPhoneNumFail hands over to a
 * phone-number login activity, and isPostVipExpired is passed along unchanged.
 */
package com.jk.fufeicommon.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.jess.statisticslib.click.MoveActionClick
import com.jess.statisticslib.utils.UIUtils
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.qxq.utils.QxqToastUtil
import com.qxq.utils.QxqUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FufeiCommonLoginActivity : BaseActivity(), View.OnClickListener {
    /**
     * Starts false to match setPrivacyState(false) on the auth page, and flips on each "700003"
     * click from that page.
     */
    var checkboxState = false
    /**
     * Used only for the environment check started in sdkInit; getLoginToken installs its own auth
     * listener later.
     */
    private var mCheckListener: UMTokenResultListener? = null //初始化回调监听 - 预取号
    /**
     * Non-null only after sdkInit, which runs only when phone login is enabled. The phone button
     * is visible only in that case, so its click path can use !! here.
     */
    private var mPhoneNumberAuthHelper: UMVerifyHelper? = null //验证服务
    /**
     * Read from the intent in initData, and passed to FufeiCommonLoginUtils.loginSuccess and to
     * the phone-number login activity.
     */
    private var isPostVipExpired = true //true:获取vip过期信息，false:不获取vip过期信息
    override fun setContentViewId(): Int {
        setTranslucentStatus(false)
        return R.layout.fufeicommon_activity_login
    }

    /**
     * When the extra is missing this defaults to true. launchActivity always writes the extra, and
     * its default is false. httpRequest and tsDialog are lateinit, so this must run before
     * initListener or showTsDialog touches them.
     */
    override fun initData() {
        isPostVipExpired = intent.getBooleanExtra("isPostVipExpired", true)
        tsDialog = FufeiCommonTsDialog(this)
        httpRequest = ViewModelProvider(this).get(FufeiCommonHttpRequest::class.java)
    }

    override fun initLayout() {
        // Reports that the page was opened with "0". loginSuccess reports the same page with "1".
        MoveActionClick.getInstance().advertClick(this, "page", "0", "9999101")
        // Must stay paired with the unregister in onDestroy, because the WeChat authorization
        // result only reaches onReceiveEvent while registered.
        FufeiCommonEventBusUtils.register(this)
        setTcView()
        setBackBtn()
        // sdkInit runs only on this branch, so the verify helper stays null when phone login is
        // disabled.
        if (FufeiCommonUtil.getIsPhoneLogin(mContext)) {
            findViewById<View>(R.id.phoneLoginBtn).visibility = View.VISIBLE
            sdkInit()
        } else {
            findViewById<View>(R.id.phoneLoginBtn).visibility = View.GONE
        }
        // The account login button appears only for channel names containing "hw" or "bd". The !!
        // throws if getChannelName returns null.
        if (FufeiCommonUtil.getChannelName(mContext)!!.indexOf("hw") != -1 || FufeiCommonUtil.getChannelName(mContext)!!
                .indexOf("bd") != -1) {
            findViewById<View>(R.id.userBtn).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.userBtn).visibility = View.GONE
        }
        findViewById<TextView>(R.id.checkboxmsg).text = FufeiCommonUtil.getXySB(mContext, "我已阅读并同意《隐私政策》和《用户协议》")
        // LinkMovementMethod is needed so the clickable spans built by getXySB respond to taps.
        findViewById<TextView>(R.id.checkboxmsg).movementMethod = LinkMovementMethod.getInstance()
        // Makes the logo square, at the screen width divided by 3.5 and truncated. For example,
        // 1080 px gives 308 px for both width and height.
        findViewById<ImageView>(R.id.icon_app).layoutParams.width = (UIUtils.getScreenWidth(mContext) / 3.5).toInt()
        findViewById<ImageView>(R.id.icon_app).layoutParams.height = (UIUtils.getScreenWidth(mContext) / 3.5).toInt()
    }

    override fun initListener() {
        findViewById<View>(R.id.wxLoginBtn).setOnClickListener(this)
        findViewById<View>(R.id.phoneLoginBtn).setOnClickListener(this)
        findViewById<View>(R.id.userBtn).setOnClickListener(this)
        // A RadioButton cannot be unchecked by tapping it, so isSelected tracks whether this tap
        // comes after it was already on. On the first tap the framework checks it and this sets
        // isSelected. On the second tap both conditions hold, so the group is cleared, which
        // unchecks it.
        findViewById<RadioButton>(R.id.checkbox).setOnClickListener(View.OnClickListener {
            if (findViewById<RadioButton>(R.id.checkbox).isSelected && findViewById<RadioGroup>(R.id.radioGroup)
                    .checkedRadioButtonId == R.id.checkbox
            ) {
                findViewById<RadioButton>(R.id.checkbox).isSelected = false
                findViewById<RadioGroup>(R.id.radioGroup).clearCheck()
                return@OnClickListener
            }
            findViewById<RadioButton>(R.id.checkbox).isSelected = true
        })
        // The WeChat exchange result arrives here after onReceiveEvent calls weixinLogin.
        httpRequest.weixinLoginData.observe(this, Observer { bean ->
            dismissLoadingDialog()
            MoveActionClick.getInstance().postLogin("wechat")
            loginSuccess(bean)
        })
        httpRequest.uverifyLoginData.observe(this, Observer { bean ->
            dismissLoadingDialog()
            // Closes the SDK auth page, which is still open when the token exchange finishes.
            if (mPhoneNumberAuthHelper != null) mPhoneNumberAuthHelper!!.quitLoginPage()
            MoveActionClick.getInstance().postLogin("iphone")
            loginSuccess(bean)
        })
        // The view model is shared, so only errors from the login methods are handled here. Errors
        // from other requests are ignored.
        httpRequest.errorEvent.observe(this, Observer { errorBean ->
            if (errorBean.methodName == "weixinLogin" || errorBean.methodName == "phoneLogin" || errorBean.methodName == "uverifyLogin") {
                dismissLoadingDialog()
                if (mPhoneNumberAuthHelper != null) mPhoneNumberAuthHelper!!.quitLoginPage()
                QxqToastUtil.toast(mContext, "登陆失败,请稍后再试!${errorBean.error}")
            }
        })
    }

    override fun onClick(v: View) {
        // WeChat login requires the agreement checkbox. Without it, the consent dialog appears,
        // and agreeing there checks the box and continues.
        if (v === findViewById<View>(R.id.wxLoginBtn)) {
            if (!findViewById<RadioButton>(R.id.checkbox).isChecked) {
                showTsDialog()
            } else {
                wxLogin()
            }
        } else if (v === findViewById<View>(R.id.phoneLoginBtn)) {
            // Phone login skips the local checkbox because the SDK auth page shows its own privacy
            // checkbox.
            getLoginToken(5000)
        } else if (v === findViewById<View>(R.id.userBtn)) {
            // Request code 11 is matched in onActivityResult, which closes this screen too when
            // the account screen returns result 11.
            startActivityForResult(Intent(mContext, FufeiCommonUserLoginActivity::class.java), 11)
        }
    }

    /**
     * Sets the SDK key and starts an environment check. The check result comes back through
     * mCheckListener, which calls accelerateLoginPage only for code "600024".
     */
    private fun sdkInit() {
        mCheckListener = object : UMTokenResultListener {
            override fun onTokenSuccess(json: String) {
                try {
                    val ret = UMTokenRet.fromJson(json)
                    if ("600024" == ret.code) {
                        accelerateLoginPage(5000)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(json: String) {
            }
        }
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mCheckListener)
        mPhoneNumberAuthHelper!!.setAuthSDKInfo(FufeiCommonUtil.getPhoneLoginToken(mContext))
        mPhoneNumberAuthHelper!!.checkEnvAvailable(2)
        mPhoneNumberAuthHelper!!.closeAuthPageReturnBack(false)
    }

    /**
     * Preloads the auth page. On success, the page's custom layout, click handling and UI
     * configuration are installed by configLoginTokenPort. On failure, control falls back to SMS
     * login.
     */
    fun accelerateLoginPage(timeout: Int) {
        mPhoneNumberAuthHelper!!.accelerateLoginPage(timeout, object : UMPreLoginResultListener {
            override fun onTokenSuccess(vendor: String) {
                configLoginTokenPort()
            }

            override fun onTokenFailed(vendor: String, json: String) {
                getPhoneNumFail()
            }
        })
    }

    /**
     * Opens the phone-number login activity, closes the SDK auth page, and finishes this screen
     * after 1000 ms.
     */
    private fun getPhoneNumFail() {
        dismissLoadingDialog()
        val intent = Intent(mContext, FufeiCommonPhoneLoginActivity::class.java)
        intent.putExtra("isPostVipExpired", isPostVipExpired)
        startActivity(intent)
        if (mPhoneNumberAuthHelper != null) mPhoneNumberAuthHelper!!.quitLoginPage()
        Handler().postDelayed({ finish() }, 1000)
    }

    /**
     * Replaces the auth listener on every call and then opens the SDK auth page, waiting at most
     * timeout milliseconds. Only code "600000" carries a token that is sent on to uverifyLogin.
     */
    fun getLoginToken(timeout: Int) {
        mPhoneNumberAuthHelper!!.setAuthListener(object : UMTokenResultListener {
            override fun onTokenSuccess(json: String) {
                dismissLoadingDialog()
                try {
                    val ret = UMTokenRet.fromJson(json)
                    if ("600001" == ret.code) {
                    }
                    if ("600000" == ret.code) {
                        val token = ret.token
                        uverifyLogin(token)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(json: String) {
                dismissLoadingDialog()
                try {
                    val ret = UMTokenRet.fromJson(json)
                    // Codes "700000" and "700001" are left to the UI click listener, which already
                    // quits the page or calls getPhoneNumFail for them. Every other failure falls
                    // back to SMS login.
                    if ("700001" != ret.code && "700000" != ret.code) {
                        getPhoneNumFail()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // If the failure payload cannot be parsed, only the auth page is closed, and
                    // this screen stays open.
                    if (mPhoneNumberAuthHelper != null) mPhoneNumberAuthHelper!!.quitLoginPage()
                }
            }
        })
        mPhoneNumberAuthHelper!!.getLoginToken(this, timeout)
    }

    /**
     * Runs only after accelerateLoginPage succeeds, so the custom layout and UI settings are in
     * place before the user opens the auth page.
     */
    private fun configLoginTokenPort() {
        mPhoneNumberAuthHelper!!.addAuthRegisterXmlConfig(
            UMAuthRegisterXmlConfig.Builder()
                .setLayout(
                    R.layout.fufeicommon_layout_login_dsf,
                    ConfigLoginTokenPortDelegate(this)
                )
                .build()
        )
        // UI click codes from the auth page: "700000" closes it, "700001" switches to SMS login,
        // "700003" tracks the privacy checkbox, "700002" is the login button. json holds JSON that
        // is parsed for the token; without one there, the token comes through the auth listener (600000).
        mPhoneNumberAuthHelper!!.setUIClickListener { code, context, json ->
            when (code) {
                "700000" -> if (mPhoneNumberAuthHelper != null) mPhoneNumberAuthHelper!!.quitLoginPage()
                "700001" -> getPhoneNumFail()
                "700003" -> checkboxState = !checkboxState
                "700002" -> {
                    val ret = UMTokenRet.fromJson(json)
                    val token = ret.token
                    if (token != null) uverifyLogin(token)
                }
            }
        }

        // The soft name is inserted into both privacy link paths, and the app name is appended as
        // a query value.
        val softName = FufeiCommonUtil.getSoftName(mContext)
        mPhoneNumberAuthHelper!!.setAuthUIConfig(
            UMAuthUIConfig.Builder()
                .setAppPrivacyOne(
                    "《隐私政策》",
                    "https://app-docs.example/policy/" + softName + "/page.html?appname=" + getString(R.string.app_name)
                )
                .setAppPrivacyTwo(
                    "《用户协议》",
                    "https://app-docs.example/agreement/" + softName + "/page.html?appname=" + getString(R.string.app_name)
                )
                .setAppPrivacyColor(
                    Color.GRAY, ContextCompat.getColor(
                        mContext, R.color.colorAccent
                    )
                )
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setNavColor(Color.WHITE)
                .setNavTextColor(Color.WHITE)
                .setNavReturnImgPath("fufeicommon_close_grey")
                .setStatusBarHidden(false)
                .setStatusBarColor(Color.WHITE)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setLightColor(true)
                .setLogoImgPath("app_logo")
                .setLogoOffsetY(QxqUtils.dip2px(mContext, 28f))
                .setLogoHidden(false)
                .setSloganText("登录后继续操作")
                .setSloganTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.black6
                    )
                )
                .setSloganTextSize(14)
                .setSloganOffsetY(QxqUtils.dip2px(mContext, 18f))
                .setSwitchAccText("其他手机号登录")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setUncheckedImgPath("check1")
                .setCheckedImgPath("check2")
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                .setAuthPageActIn("open_activity_right_in", "open_activity_left_out")
                .setAuthPageActOut("open_activity_left_in", "open_activity_right_out")
                .create()
        )
    }

    /**
     * Shows the loading dialog before the exchange starts. The uverifyLoginData and errorEvent
     * observers in initListener dismiss it.
     */
    private fun uverifyLogin(token: String) {
        showLoadingDialog(this, "登录中...")
        httpRequest.uverifyLogin(mContext, token)
    }

    private lateinit var httpRequest: FufeiCommonHttpRequest
    private lateinit var tsDialog: FufeiCommonTsDialog
    /**
     * The message is turned into clickable agreement links by getXySB. Cancel does nothing, so the
     * checkbox stays unchecked.
     */
    private fun showTsDialog() {
        val message = FufeiCommonUtil.getAppName(mContext) + "非常重视用户隐私的保护，请阅读并同意《用户协议》与《隐私政策》，我们会竭诚保护您的权益。"
        tsDialog.setMessage(FufeiCommonUtil.getXySB(mContext, message))
            .setBtn1Visibility(View.VISIBLE)
            .setBtn2Visibility(View.VISIBLE)
            .setMessageColor(ContextCompat.getColor(mContext, R.color.black6))
            .setBtn2Text("同意并登录")
            .setBtn2TextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            .setBtn1Text("取消")
            .setBtn1TextColor(ContextCompat.getColor(mContext, R.color.black9))
            .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                override fun btn2() {
                    // Checks the box before calling wxLogin, so a later tap on the WeChat button
                    // skips this dialog.
                    findViewById<RadioButton>(R.id.checkbox).isChecked = true
                    wxLogin()
                }

                override fun btn1() {}
            })
            .show()
    }

    /**
     * Only sends the authorization request. The result returns through EventBus as LOGIN,
     * LOGIN_CANCEL or LOGIN_ERROR, handled in onReceiveEvent.
     */
    private fun wxLogin() {
        showLoadingDialog(this, "登录中...")
        val APP_ID: String = FufeiCommonUtil.getWxAppId(mContext)
        // IWXAPI 是第三方app和微信通信的openapi接口
        val api: IWXAPI = WXAPIFactory.createWXAPI(mContext, APP_ID, true)

        // 将该app注册到微信
        api.registerApp(APP_ID)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test_neng"
        api.sendReq(req)
    }

    /**
     * Finishes the screen only when FufeiCommonLoginUtils.loginSuccess returns true. Otherwise the
     * user stays here to try again.
     */
    private fun loginSuccess(bean: FufeiCommonCheckLoginBean) {
        if (FufeiCommonLoginUtils.loginSuccess(mContext, bean, isPostVipExpired)) {
            MoveActionClick.getInstance().advertClick(this, "page", "1", "9999101")
            finish()
        }
    }

    /**
     * Delivered on the main thread, so the dialog and toast calls are made from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: FufeiCommonEventMessage<Any?>) {
        if (event.code == FufeiCommonEventbusCode.LOGIN) {
            showLoadingDialog(this, "登录中...")
            // For LOGIN, the event data is the WeChat authorization code. It is converted to a
            // string and exchanged through weixinLogin.
            val code = event.data.toString()
            httpRequest.weixinLogin(mContext, code)
        } else if (event.code == FufeiCommonEventbusCode.LOGIN_CANCEL) {
            QxqToastUtil.toast(mContext, "取消登录!")
            dismissLoadingDialog()
        } else if (event.code == FufeiCommonEventbusCode.LOGIN_ERROR) {
            dismissLoadingDialog()
            QxqToastUtil.toast(mContext, event.data.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11 && resultCode == 11) {
            finish()
        }
    }

    /**
     * Dismisses the loading dialog whenever the screen is paused, for example when the WeChat app
     * opens after wxLogin, so the dialog does not stay up over a cancelled flow.
     */
    override fun onPause() {
        super.onPause()
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        FufeiCommonEventBusUtils.unregister(this)
    }

    companion object {
        /**
         * JvmOverloads gives Java callers a one-argument overload that passes false for
         * isPostVipExpired.
         */
        @JvmOverloads
        fun launchActivity(context: Context, isPostVipExpired: Boolean = false) {
            val intent = Intent(context, FufeiCommonLoginActivity::class.java)
            intent.putExtra("isPostVipExpired", isPostVipExpired)
            context.startActivity(intent)
        }
    }
}
