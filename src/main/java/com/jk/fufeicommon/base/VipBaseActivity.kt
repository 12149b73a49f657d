/*
 * Runs in-app VIP purchases for subclasses. A chosen plan becomes one of four payments: a WeChat
 * or Alipay SDK payment, an Alipay auto-renew signing, or an H5 payment page in the WebView.
 * Results arrive in three ways: LiveData on FufeiCommonHttpRequest, an event bus message for
 * WeChat, and the main-thread handler for Alipay. Every success ends in checkOrderSuccess, which
 * posts PAY_SUCCESS and shows the success dialog. When payment leaves for an external app,
 * onResume starts a background loop that queries the order every second until isCheckComplete is
 * set. After the success dialog closes, plans that need a bound phone run a one-click phone login
 * before the subclass's paySuccess is called.
 */
package com.jk.fufeicommon.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alipay.sdk.app.PayTask
import com.jess.statisticslib.click.MoveActionClick
import com.jk.fufeicommon.R
import com.jk.fufeicommon.bean.FufeiCommonAlipayBean
import com.jk.fufeicommon.bean.FufeiCommonCheckOrderBean
import com.jk.fufeicommon.bean.FufeiCommonHttpErrorBean
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.dialog.FufeiCommonAutoRenewDialog
import com.jk.fufeicommon.dialog.FufeiCommonAutoRenewExplainDialog
import com.jk.fufeicommon.dialog.FufeiCommonBindPhoneDialog
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.dialog.pay_dialog.FufeiCommonPayResultDialog
import com.jk.fufeicommon.dialog.pay_dialog.FufeiCommonPaySuccessDialog
import com.jk.fufeicommon.dialog.pay_dialog.FufeiCommonProDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.event.FufeiCommonWeChatPayEventMessage
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonAliPayResult
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.qxq.utils.QxqToastUtil
import com.qxq.utils.QxqUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAuthUIConfig

import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply the layout, init, the pay type code, the success dialog type and paySuccess.
 * init() runs before mContext, httpRequest and the dialogs are assigned, so it must not use them.
 * It must assign webview, because initWebView dereferences it right after.
 */
abstract class VipBaseActivity : AppCompatActivity() {

    private val paySuccessDialog: FufeiCommonPaySuccessDialog by lazy {
        FufeiCommonPaySuccessDialog(this)
    }
    private val autoRenewDialog: FufeiCommonAutoRenewDialog by lazy {
        FufeiCommonAutoRenewDialog(this)
    }
    private val autoRenewExplainDialog: FufeiCommonAutoRenewExplainDialog by lazy {
        FufeiCommonAutoRenewExplainDialog(this)
    }
    private val bindPhoneDialog: FufeiCommonBindPhoneDialog by lazy {
        FufeiCommonBindPhoneDialog(this)
    }

    /**
     * Assigned late in onCreate; the handler, the observers and closeDialogSafety all use it, so
     * nothing that shows it may run earlier.
     */
    private lateinit var progressDialog: FufeiCommonProDialog
    internal lateinit var tsDialog: FufeiCommonTsDialog
    internal lateinit var mPayResultDialog: FufeiCommonPayResultDialog
    private lateinit var httpRequest: FufeiCommonHttpRequest
    /**
     * Plan of the payment in progress, set by pay() and cleared in onDestroy. The success, retry
     * and auto-renew paths read it with !!, so they need a prior pay().
     */
    private var planBean: FufeiCommonPlanBean.PlanData? = null
    /**
     * Order id from the last create-order response; polling and the onResume fallback check query
     * this id, and it is empty until a response arrives.
     */
    internal var mOrderId = ""
    /**
     * Becomes true once an SDK result arrives (WeChat event or Alipay handler message) or an
     * auto-renew dialog is closed. pay() resets it, and onResume skips its fallback order check
     * while it is true.
     */
    private var isPayCallBack = false
    /**
     * Must be non-null by the time onCreate reaches initWebView.
     */
    var webview: WebView? = null
    private var mCheckListener: UMTokenResultListener? = null
    private var mPhoneNumberAuthHelper: UMVerifyHelper? = null
    internal lateinit var mContext: Context

    /**
     * On the direct SDK path, "0" picks WeChat and any other value picks Alipay; the H5 path
     * passes it to getPayH5 unchanged.
     */
    var mAgency: String = "0"

    /**
     * Kept from the last pay() call, like mMap, so the retry button in errordialog can repeat the
     * same request.
     */
    private var additionPlanIds = ""
    companion object {
        /**
         * Handler message code for the Alipay result; it differs from codes 0 and 1, which the
         * same handler uses for the progress dialog.
         */
        const val ALIPAYSIGN = 2
    }

    /**
     * Statistics code reported with successful payments. onCreate replaces it from
     * setPayTypeCode(), and any value other than 1, 2 or 3 keeps this default.
     */
    private var payTypeCode = "999992"
    private var mMap: HashMap<String, String>? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources runs the getResources override, which resets the font scale before the
        // superclass handles the new configuration.
        if(newConfig.fontScale != 1.0f){
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Pins the font scale to 1.0. Whenever the current configuration has another scale, a default
     * Configuration is pushed into the Resources, so layouts ignore the system font size. Example:
     * a user scale of 1.3 is reset on the next call, and text renders at 1.0.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        if(configuration.fontScale != 1.0f){
            val config = Configuration()
            config.setToDefaults()
            resources.updateConfiguration(config,resources.displayMetrics)
        }
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A return of 0 skips setContentView, leaving the subclass to set its own content.
        if (setContentViewId() != 0) {
            setContentView(setContentViewId())
        }
        //注册事件监听器
        FufeiCommonEventBusUtils.register(this)
        init()
        // Example mapping: 1 gives "999991" and 3 gives "999993", while 5 leaves the default
        // "999992".
        when (setPayTypeCode()) {
            1 -> {
                payTypeCode = "999991"
            }
            2 -> {
                payTypeCode = "999992"
            }
            3 -> {
                payTypeCode = "999993"
            }
        }
        paySuccessDialog.setFufeiCommonPaySuccessDialogCallBack(object : FufeiCommonPaySuccessDialog.FufeiCommonPaySuccessDialogCallBack {
            // When the plan needs a bound phone and no number is stored, the one-click login runs,
            // and its callbacks call paySuccess. Otherwise paySuccess is called at once.
            override fun close() {
                if (planBean != null && FufeiCommonDataUtil.isBindPhone(mContext, planBean!!.id) && FufeiCommonDataUtil.getUserBindPhoneNo(mContext).isEmpty()) {
                    getLoginToken(5000)
                } else {
                    paySuccess()
                }
            }
        })

        // The application context is only available from here on, so init() above must not read
        // mContext.
        mContext = applicationContext

        httpRequest = ViewModelProvider(this)[FufeiCommonHttpRequest::class.java]
        httpRequest.checkVipData.observe(this, object : Observer<Boolean> {
            override fun onChanged(b: Boolean?) {
                // True means the user already holds VIP: the page broadcasts PAY_SUCCESS and
                // closes instead of selling again. False is ignored.
                if (b!!) {
                    FufeiCommonEventBusUtils.post(FufeiCommonEventMessage(FufeiCommonEventbusCode.PAY_SUCCESS, null))
                    QxqToastUtil.toast(mContext, "您已支付成功，请勿重复购买!")
                    this@VipBaseActivity.finish()
                }
            }
        })
        httpRequest.checkVip(this)
        tsDialog = FufeiCommonTsDialog(this)
        mPayResultDialog = FufeiCommonPayResultDialog(this)
        mPayResultDialog.setPayListener(object : FufeiCommonPayResultDialog.PayListener {
            // Confirming the result dialog only shows the verification progress; a running polling
            // thread keeps checking the order.
            override fun onOk() {
                progressDialog.setMessage("支付验证中，请稍后...", true)
                progressDialog.show()
            }
        })
        MoveActionClick.getInstance().advertClick(this, "page", "0", "9999102")

        // startCheck reuses this one runnable for every polling thread it starts.
        myRunnable = MyThread()
        progressDialog = FufeiCommonProDialog(this)
        // The callback shows mPayResultDialog on the UI thread when the progress dialog asks for
        // it.
        progressDialog.setCallBack(VipBaseActivityProDialogCallBack(this))

        // These calls use progressDialog, httpRequest and mContext, so they must stay after the
        // assignments above.
        initWebView()
        initListener()
        sdkInit()
    }


    private fun initWebView() {
        webview!!.webViewClient = object : WebViewClient() {
            // Non-http(s) URLs are handed to an external app through ACTION_VIEW. isClickPay is
            // set so the next onResume starts polling the order. http(s) URLs load in the same
            // WebView with the current page as Referer. Returning true in both cases stops the
            // WebView's own handling.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // After destroy, the WebView handles the URL itself and no app is started.
                if (isDestroyed) {
                    return false
                }
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    // Closes the connecting progress before control leaves for the other app.
                    mHandler.sendEmptyMessage(1)
                    progressDialog.setTims(3000, 20000)
                    isClickPay = true
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    val map: MutableMap<String, String> = HashMap()
                    if (view.url != null) {
                        map.put("Referer", view.url!!)
                    }
                    view.loadUrl(url, map)
                }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
        }

        // JavaScript and DOM storage are on for the H5 payment pages, and mixed http content is
        // always allowed.
        webview!!.settings.run {
            allowFileAccess = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            setSupportZoom(true)
            builtInZoomControls = false
            useWideViewPort = true
            setSupportMultipleWindows(false)
            domStorageEnabled = true
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            pluginState = WebSettings.PluginState.ON_DEMAND

            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webview!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webview!!.isHorizontalScrollBarEnabled = false
        webview!!.isVerticalScrollBarEnabled = false
    }


    private fun initListener() {

        bindPhoneDialog.setCallback(object : FufeiCommonBindPhoneDialog.CallBack {
            override fun bindphone() {
                // Only shows the binding progress; no request is made here.
                progressDialog.setMessage("绑定中，请稍后...")
                progressDialog.show()
            }
        })
        //微信支付H5请求结果返回
        httpRequest.payH5Data.observe(this, PayH5Observer(this))
        //支付宝签约请求结果返回
        httpRequest.alipaySignBean.observe(this, object : Observer<FufeiCommonAlipayBean?> {
            override fun onChanged(bean: FufeiCommonAlipayBean?) {
                // A missing or non-200 response closes the progress and offers a retry. Otherwise
                // getIsTrial decides the route. "0" (a non-zero first-month price, e.g. 990) opens
                // appSignUrl in Alipay and relies on polling after the user returns. "1" runs the
                // SDK payment with alipayApp.
                if (bean == null || bean.code != 200 || bean.data == null) {
                    mHandler.sendEmptyMessage(1)
                    errordialog()
                    return
                }
                mOrderId = bean.data!!.id
                if (getIsTrial() == "0") {
                    mHandler.sendEmptyMessage(1)
                    progressDialog.setTims(30000, 60000)
                    // Makes the next onResume start the polling loop.
                    isClickPay = true
                    try {
                        val uri = Uri.parse(bean.data!!.appSignUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(mContext, "未安装支付宝", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    aliPay(bean.data!!.alipayApp)
                }
            }
        })
        //支付宝SDK支付请求结果返回
        httpRequest.alipayBean.observe(this, object : Observer<FufeiCommonAlipayBean?> {
            override fun onChanged(bean: FufeiCommonAlipayBean?) {
                // An empty alipayApp string counts as a failure, just like a null or non-200
                // response.
                if (bean == null || bean.code != 200 || bean.data == null || bean.data!!.alipayApp.isEmpty()) {
                    mHandler.sendEmptyMessage(1)
                    errordialog()
                    return
                }
                mOrderId = bean.data!!.id
                aliPay(bean.data!!.alipayApp)
            }
        })
        //微信SDK支付请求结果返回
        httpRequest.wechatPayBean.observe(this, object : Observer<String?> {
            override fun onChanged(bean: String?) {
                if (bean == null) {
                    mHandler.sendEmptyMessage(1)
                    errordialog()
                    return
                }

                try {
                    // The response is raw JSON. A missing data, wechatApp or id key, or any
                    // request field, throws JSONException and leads to the retry dialog. Each
                    // PayReq field is copied from the matching wechatApp key. The outcome arrives
                    // later as a FufeiCommonWeChatPayEventMessage in onReceiveEvent.
                    val obj = JSONObject(bean)
                    val data = obj.getJSONObject("data")

                    val wechatAppObject = data.getJSONObject("wechatApp")
                    mOrderId = data.getString("id")

                    val iwxapi = WXAPIFactory.createWXAPI(this@VipBaseActivity, wechatAppObject.getString("appid"), true)
                    val req = PayReq()
                    req.appId = wechatAppObject.getString("appid")
                    req.partnerId = wechatAppObject.getString("partnerid")
                    req.prepayId = wechatAppObject.getString("prepayid")
                    req.packageValue = wechatAppObject.getString("package")
                    req.nonceStr = wechatAppObject.getString("noncestr")
                    req.timeStamp = wechatAppObject.getString("timestamp")
                    req.sign = wechatAppObject.getString("sign")
                    iwxapi.sendReq(req)
                    // Progress closes as soon as the request is handed to WeChat.
                    mHandler.sendEmptyMessage(1)
                } catch (e: JSONException) {
                    mHandler.sendEmptyMessage(1)
                    errordialog()
                    return
                }
            }
        })
        //订单验证结果返回
        httpRequest.checkOrderData.observe(this, object : Observer<FufeiCommonCheckOrderBean?> {
            override fun onChanged(bean: FufeiCommonCheckOrderBean?) {
                // Incomplete responses are dropped silently. During polling, isCheckComplete stays
                // false, so the next poll tries again.
                if (bean == null || bean.code != 200 || bean.data == null || bean.data!!.end_date.isEmpty()) {
                    return
                }
                //上报支付过程
                if (planBean != null && (planBean!!.trial_price > 0 || planBean!!.first_month_price > 0)) {
                    MoveActionClick.getInstance().advertClick(mContext, "page", "0", "99999")
                    MoveActionClick.getInstance().advertClick(mContext, "page", "0", payTypeCode)
                } else {
                    if (planBean == null) {
                        MoveActionClick.getInstance().advertClick(mContext, "page", "0", "88888")
                    } else {
                        MoveActionClick.getInstance().advertClick(mContext, "page", "0", "88888")
                    }
                }
                if (mPayResultDialog != null) {
                    mPayResultDialog.dismiss()
                }
                val data = bean.data
                // Plans listed as single payments are recorded without VIP: the end date is stored
                // empty and isVip is false.
                if (FufeiCommonDataUtil.getSinglePayPlanIds(mContext).contains(data!!.plan_id)) {
                    FufeiCommonDataUtil.saveUserVipExpired(mContext, false)
                    FufeiCommonDataUtil.saveUserVipType(mContext, data.viptype)
                    FufeiCommonDataUtil.saveUserVipTypeName(mContext, data.vipname)
                    FufeiCommonDataUtil.saveUserVIPEndDate(mContext, "")
                    FufeiCommonDataUtil.setIsVip(mContext, false)
                    checkOrderSuccess()
                } else {
                    // Both dates are parsed with the yyyy-MM-dd HH:mm:ss pattern. If now is after
                    // the end date, the method returns without completing, and any polling loop
                    // continues.
                    val nowTimeStamp1 = QxqUtils.date2TimeStamp(data.now_date, "yyyy-MM-dd HH:mm:ss")
                    val dataTimeTimeStamp1 = QxqUtils.date2TimeStamp(data.end_date, "yyyy-MM-dd HH:mm:ss")
                    if (nowTimeStamp1 > dataTimeTimeStamp1) {
                        return
                    }
                    FufeiCommonDataUtil.saveUserVipType(mContext, data.viptype)
                    FufeiCommonDataUtil.saveUserVipTypeName(mContext, data.vipname)
                    var userVip_Expired_Date = data.end_date
                    // forever equal to 1 stores the marker "forever" in place of the end date.
                    if (data.forever == 1) {
                        userVip_Expired_Date = "forever"
                    }
                    FufeiCommonDataUtil.saveUserVipExpired(mContext, false)
                    FufeiCommonDataUtil.saveUserVIPEndDate(mContext, userVip_Expired_Date)
                    FufeiCommonDataUtil.setIsVip(mContext, true)
                    checkOrderSuccess()
                }
            }
        })
        //网络请求错误返回
        httpRequest.errorEvent.observe(this, object : Observer<FufeiCommonHttpErrorBean> {
            override fun onChanged(bean: FufeiCommonHttpErrorBean) {
                // Only plan-list and payment-creation failures are handled. A failed plan list
                // closes the page. A failed payment request closes the progress and offers a
                // retry. Errors from any other method are ignored.
                when (bean.methodName) {
                    "getPlanList" -> {
                        QxqToastUtil.toast(mContext, "价格方案获取失败，请检查网络后重启app")
                        finish()
                    }
                    "getPayH5", "getAlipay", "getAlipaySign" -> {
                        mHandler.sendEmptyMessage(1)
                        errordialog()
                    }
                }
            }
        })

    }

    /**
     * Sets up the one-click phone login SDK with the auth info from
     * FufeiCommonUtil.getPhoneLoginToken, then checks the environment. When the check listener
     * reports code "600024", the login page is preloaded, and a successful preload applies the UI
     * config. Failed checks are ignored.
     */
    private fun sdkInit() {
        mCheckListener = object : UMTokenResultListener {
            override fun onTokenSuccess(json: String) {
                try {
                    val tokenRet = UMTokenRet.fromJson(json)
                    if ("600024" == tokenRet.code) {
                        accelerateLoginPage(5000)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(json: String) {

            }
        }
        // This listener is installed at creation; getLoginToken later installs its own with
        // setAuthListener.
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this@VipBaseActivity, mCheckListener)

        mPhoneNumberAuthHelper!!.setAuthSDKInfo(FufeiCommonUtil.getPhoneLoginToken(mContext))

        mPhoneNumberAuthHelper!!.checkEnvAvailable(2)
        mPhoneNumberAuthHelper!!.closeAuthPageReturnBack(true)
    }

    /**
     * Preloads the login page within timeout milliseconds; only a successful preload runs
     * configLoginTokenPort.
     */
    fun accelerateLoginPage(timeout: Int) {
        mPhoneNumberAuthHelper!!.accelerateLoginPage(timeout, object : UMPreLoginResultListener {
            override fun onTokenSuccess(vendor: String) {
                configLoginTokenPort()
            }

            override fun onTokenFailed(vendor: String, json: String) {

            }
        })
    }

    /**
     * Requests a one-click login token within timeout milliseconds. On code "600000", the token is
     * sent to bind the phone, paySuccess runs and the page closes. A failure also calls
     * paySuccess, so the purchase completes without binding. Other success codes return without
     * calling paySuccess here.
     */
    fun getLoginToken(timeout: Int) {
        mPhoneNumberAuthHelper!!.setAuthListener(object : UMTokenResultListener {
            override fun onTokenSuccess(json: String) {
                try {
                    val tokenRet = UMTokenRet.fromJson(json)
                    if ("600001" == tokenRet.code) {

                    }
                    if ("600000" == tokenRet.code) {
                        val token = tokenRet.token
                        httpRequest.uverifyBindPhone(mContext, token)
                        // paySuccess does not wait for the result of the bind request.
                        paySuccess()
                        mPhoneNumberAuthHelper!!.quitLoginPage()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(json: String) {
                paySuccess()
            }
        })
        mPhoneNumberAuthHelper!!.getLoginToken(mContext, timeout)
    }

    /**
     * Removes any XML-registered UI and shows the login page as a bottom dialog offered after
     * purchase. Click code "700000" calls paySuccess and closes the page.
     */
    private fun configLoginTokenPort() {
        mPhoneNumberAuthHelper!!.run {
            removeAuthRegisterXmlConfig()
            setUIClickListener { code, context, jsonObj ->
                when (code) {
                    "700000" -> {
                        paySuccess()
                        if (mPhoneNumberAuthHelper != null) {
                            mPhoneNumberAuthHelper!!.quitLoginPage()
                        }
                    }
                }
            }
            // The soft name is placed in the path of the privacy policy link.
            val softName = FufeiCommonUtil.getSoftName(mContext)
            // Dialog height is the QxqUtils.getHeight value divided by 6.5 and truncated; for
            // example, 1920 / 6.5 = 295.38 becomes 295.
            setAuthUIConfig(UMAuthUIConfig.Builder()
                    .setDialogHeight((QxqUtils.getHeight(mContext) / 6.5).toInt())
                    .setAppPrivacyOne("《隐私政策》", "https://policy-host.example/policy/$softName/page.html?appname=${getString(R.string.app_name)}")
                    .setAppPrivacyColor(ContextCompat.getColor(mContext, R.color.black9), ContextCompat.getColor(mContext, R.color.colorAccent))
                    .setPrivacyBefore("同意")
                    .setPrivacyState(false)
                    .setCheckboxHidden(false)
                    .setProtocolGravity(Gravity.CENTER)
                    .setNavText("")
                    .setNavColor(Color.WHITE)
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("fufeicommon_close_grey")
                    .setStatusBarHidden(false)
                    .setStatusBarColor(Color.WHITE)
                    .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                    .setLightColor(true)
                    .setNumFieldOffsetY(QxqUtils.dip2px(mContext,35F))
                    .setNumberSizeDp(20)
                    .setLogoImgPath("fufeicommon_ic_autorenew_bindphone")
                    .setLogoOffsetY(0)
                    .setLogoWidth(QxqUtils.dip2px(mContext,20F))
                    .setLogoHeight(QxqUtils.dip2px(mContext,20F))
                    .setLogoHidden(false)
                    .setLogBtnText("立即完善信息")
                    .setLogBtnTextColor(Color.parseColor("#5D1F07"))
                    .setLogBtnTextSizeDp(16)
                    .setLogBtnBackgroundPath("fufeicommon_autorenew_dialog_btnbg")
                    .setLogBtnOffsetY(QxqUtils.dip2px(mContext,50F))
                    .setSloganText("购买成功")
                    .setSloganTextColor(ContextCompat.getColor(mContext,R.color.black6))
                    .setSloganTextSize(14)
                    .setSloganOffsetY(QxqUtils.dip2px(mContext,25F))


                    .setSwitchAccHidden(false)
                    .setSwitchAccText("")
                    .setVendorPrivacyPrefix("《")
                    .setVendorPrivacySuffix("》")
                    .setUncheckedImgPath("check1")
                    .setCheckedImgPath("check2")
                    .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    .setPageBackgroundPath("fufeicommon_autorenew_dialogbg")
                    .setDialogBottom(true)
                    .create())
        }
    }

    /**
     * 支付宝App支付
     */
    private fun aliPay(orderInfo: String?) {
        // payV2 blocks until Alipay returns, so it runs on a new thread. Its result map is posted
        // to mHandler as an ALIPAYSIGN message and parsed on the main thread.
        val payRunnable = Runnable {
            val alipay = PayTask(this@VipBaseActivity)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = ALIPAYSIGN
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Shared end of every successful path. Setting isCheckComplete makes the polling loop exit at
     * its next check, and message 1 closes the progress. PAY_SUCCESS is then posted, and the
     * success dialog opens; its close leads on to paySuccess.
     */
    fun checkOrderSuccess() {
        isCheckComplete = true
        mHandler.sendEmptyMessage(1)
        //上报支付过程
        MoveActionClick.getInstance().advertClick(this, "page", "1", "9999102")
        FufeiCommonEventBusUtils.post(FufeiCommonEventMessage(FufeiCommonEventbusCode.PAY_SUCCESS, null))
        paySuccessDialog.show(setPaySuccessDialogType())
    }

    protected abstract fun init()
    protected abstract fun setContentViewId():Int

    /**
     * Set when control leaves for an external app (an H5 scheme URL or the Alipay signing URL);
     * the next onResume starts polling and clears it.
     */
    private var isClickPay: Boolean = false
    /**
     * Set for direct SDK payments; the next onResume clears it and schedules a single fallback
     * order check.
     */
    private var isClickPaySDK: Boolean = false

    /**
     * 支付成功
     */
    protected abstract fun paySuccess()

    /**
     * 设置支付类型
     */
    abstract fun setPayTypeCode(): Int

    /**
     * 设置支付成功弹出框类型
     */
    abstract fun setPaySuccessDialogType(): Int

    fun pay(bean: FufeiCommonPlanBean.PlanData) {
        // Pays with no extra map and no additional plans.
        pay(bean, null, "")
    }

    /**
     * Example with isNewPay on: first_month_price 0 and trial_days 0 calls getWechatPay when
     * mAgency is "0". first_month_price 0 and trial_days 7 opens the auto-renew flow with "1".
     * With isNewPay off, every plan goes through getPayH5, and PayH5Observer handles the result.
     */
    fun pay(bean: FufeiCommonPlanBean.PlanData, map: HashMap<String, String>?, additionPlanIds: String) {
        // Stops any polling loop left from an earlier attempt before a new order starts.
        isCheckComplete = true
        planBean = bean
        mMap = map
        this.additionPlanIds = additionPlanIds
        isPayCallBack = false
        if (FufeiCommonDataUtil.isNewPay(mContext)) {
            if (planBean!!.first_month_price > 0) {
                showAutoRenewDialog("0")
            } else if (bean.trial_days == 0) {
                isClickPaySDK = true
                progressDialog.setMessage("支付连接中，请稍后...")
                progressDialog.show()
                if (mAgency == "0") {
                    httpRequest.getWechatPay(mContext, bean.id.toString(), additionPlanIds)
                } else {
                    httpRequest.getAlipay(mContext, bean.id.toString(), additionPlanIds)
                }
            } else {
                showAutoRenewDialog("1")
            }
        } else {
            progressDialog.setMessage("支付连接中，请稍后...")
            progressDialog.show()
            httpRequest.getPayH5(mContext, bean.id.toString(), mAgency, map)
        }
    }

    /**
     * Returns "0" only when a plan is set and its first_month_price is non-zero; a null plan or a
     * price of 0 gives "1".
     */
    private fun getIsTrial(): String {
        if (planBean == null) {
            return "1"
        }
        return if (planBean!!.first_month_price == 0) {
            "1"
        } else {
            "0"
        }
    }

    private fun errordialog() {
        // Retry repeats pay with the stored plan, map and addition ids; cancel only closes the
        // dialog. planBean must be set, as on every path that reaches here from pay().
        tsDialog.setMessage("请求出错，点击重试！")
                .setBtn1Visibility(View.VISIBLE).setBtn2Visibility(View.VISIBLE)
                .setBtn1Text("确定").setBtn1TextColor(ContextCompat.getColor(mContext, R.color.black))
                .setBtn2Text("取消").setBtn2TextColor(ContextCompat.getColor(mContext, R.color.black9))
                .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                    override fun btn1() {
                        pay(planBean!!, mMap, additionPlanIds)
                    }

                    override fun btn2() {}
                }).show()

    }

    /**
     * 验证支付结果
     */
    inner class MyThread : java.lang.Runnable {
        /**
         * Queries the order at once, then every second on a background thread, until
         * isCheckComplete is true. checkOrderSuccess, pay and onDestroy set that flag. Results
         * arrive in the checkOrderData observer.
         */
        override fun run() {
            while (!isCheckComplete) {
                httpRequest.checkOrder(mContext, mOrderId)
                Thread.sleep(1000)
            }
        }
    }

    /**
     * Assigned in onCreate; startCheck starts no thread while it is null.
     */
    private var myRunnable: MyThread? = null
    /**
     * True means no polling loop should run; only startCheck sets it to false.
     */
    private var isCheckComplete = true

    /**
     * WeChat SDK results arrive here on the main thread. Success confirms the order with type 0;
     * fail or cancel only toasts event.data. Every case sets isPayCallBack, so the onResume
     * fallback check is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: FufeiCommonWeChatPayEventMessage<Any>) {
        when (event.code) {
            FufeiCommonEventbusCode.PAY_WECHAT_SUCCESS -> {
                isPayCallBack = true
                sdkPaySuccess(0)
            }
            FufeiCommonEventbusCode.PAY_WECHAT_FAIL,
            FufeiCommonEventbusCode.PAY_WECHAT_CANCEL -> {
                isPayCallBack = true
                QxqToastUtil.toast(mContext, event.data.toString())
            }
        }
    }

    /**
     * type is 0 for WeChat and 1 for Alipay and is passed to the paySuccess request. VIP state is
     * stored locally without waiting for the server reply: the end date is empty, and isVip is
     * true unless the plan is a single payment. Needs planBean.
     */
    private fun sdkPaySuccess(type: Int) {
        MoveActionClick.getInstance().advertClick(mContext, "page", "0", "99999")
        MoveActionClick.getInstance().advertClick(mContext, "page", "0", payTypeCode)
        httpRequest.paySuccess(mContext, mOrderId, type)
        FufeiCommonDataUtil.saveUserVipTypeName(mContext, planBean!!.name)
        FufeiCommonDataUtil.saveUserVipExpired(mContext, false)
        FufeiCommonDataUtil.saveUserVIPEndDate(mContext, "")
        FufeiCommonDataUtil.setIsVip(mContext, !FufeiCommonDataUtil.getSinglePayPlanIds(mContext).contains(planBean!!.id))
        checkOrderSuccess()
    }

    /**
     * Shows the verification progress, clears isCheckComplete and starts a new polling thread on
     * the shared runnable. Every running loop watches the same flag, so one success ends them all.
     */
    private fun startCheck() {
        //验证支付结果
        progressDialog.setMessage("支付验证中，请稍后...", true)
        progressDialog.show()
        isCheckComplete = false
        if (myRunnable != null) {
            Thread(myRunnable).start()
        }
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it uses
     * that thread's Looper. Message 1 closes the progress, 0 shows the verification progress, and
     * ALIPAYSIGN parses the Alipay result.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                closeDialogSafety()
            } else if (msg.what == 0) {
                progressDialog.setMessage("支付验证中，请稍后...", true)
                progressDialog.show()
            } else if (msg.what == ALIPAYSIGN) {
                // Marks the SDK result as received, so the onResume fallback order check is
                // skipped.
                isPayCallBack = true
                closeDialogSafety()
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                @Suppress("UNCHECKED_CAST")
                val payResult = FufeiCommonAliPayResult(msg.obj as Map<String?, String?>)
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                val resultInfo = payResult.result// 同步返回需要验证的信息
                val resultStatus = payResult.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功，后续逻辑处理
                    sdkPaySuccess(1)
                } else {
                    // 支付失败(支持重新支付)
                    QxqToastUtil.toast(mContext, payResult.memo)
                }
            }
        }
    }

    /**
     * If a dialog is configured for this plan, type 2 uses the explain dialog and any other type
     * the standard one. Both confirm by requesting Alipay signing with isTrial, and the
     * alipaySignBean observer handles the reply. Without a configured dialog, the signing request
     * is sent at once.
     */
    private fun showAutoRenewDialog(isTrial: String) {
        if (FufeiCommonDataUtil.showAutoRenewDialog(mContext, planBean!!.id)) {
            val autoRenewDialogType = FufeiCommonDataUtil.getAutoRenewDialogType(mContext, planBean!!.id)
            if (autoRenewDialogType != 2) {
                autoRenewDialog.setCallback(object : FufeiCommonAutoRenewDialog.CallBack {
                    override fun ok() {
                        progressDialog.setMessage("支付连接中，请稍后...")
                        progressDialog.show()
                        httpRequest.getAlipaySign(mContext, planBean!!.id.toString(), isTrial, additionPlanIds)
                    }

                    override fun close() {
                        // Closing counts as a finished attempt and drops any progress dialog.
                        isPayCallBack = true
                        closeDialogSafety()
                    }
                })
                autoRenewDialog.setPlanBean(planBean!!)
                autoRenewDialog.show()
            } else {
                autoRenewExplainDialog.setCallback(object : FufeiCommonAutoRenewDialog.CallBack {
                    override fun ok() {
                        progressDialog.setMessage("支付连接中，请稍后...")
                        progressDialog.show()
                        httpRequest.getAlipaySign(mContext, planBean!!.id.toString(), isTrial, additionPlanIds)
                    }

                    override fun close() {
                        isPayCallBack = true
                        closeDialogSafety()
                    }
                })
                autoRenewExplainDialog.setPlanBean(planBean!!)
                autoRenewExplainDialog.show()
            }
        } else {
            if (planBean != null) {
                progressDialog.setMessage("支付连接中，请稍后...")
                progressDialog.show()
                httpRequest.getAlipaySign(mContext, planBean!!.id.toString(), isTrial, additionPlanIds)
            }
        }
    }

    /**
     * Runs when the user comes back from another app. isClickPay starts polling and is cleared on
     * every resume. isClickPaySDK schedules one order check after 1000 ms, made only if no SDK
     * result has arrived by then.
     */
    override fun onResume() {
        super.onResume()
        if (isClickPay) {
            startCheck()
        }
        isClickPay = false
        if (isClickPaySDK) {
            isClickPaySDK = false
            Handler().postDelayed(object : java.lang.Runnable {
                override fun run() {
                    if (!isPayCallBack) {
                        httpRequest.checkOrder(mContext, mOrderId)
                    }
                }

            }, 1000)
        }
    }

    /**
     * Setting isCheckComplete ends a polling thread after its current sleep. The auth helper and
     * the plan are dropped, and event delivery stops.
     */
    override fun onDestroy() {
        super.onDestroy()

        closeDialogSafety()
        isCheckComplete = true
        mPhoneNumberAuthHelper = null
        planBean = null
        //反注册事件监听器
        FufeiCommonEventBusUtils.unregister(this)


    }

    /**
     * Dismisses the progress only while the activity is not finishing and the dialog is showing.
     * Any exception is swallowed, including access to progressDialog before onCreate assigns it.
     */
    fun closeDialogSafety() {
        try {
            if (!isFinishing) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }
            }
        } catch (e: Exception) {

        }
    }
}
