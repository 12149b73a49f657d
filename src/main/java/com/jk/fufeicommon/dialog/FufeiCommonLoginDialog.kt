/*
 * Runs a WeChat login screen as an activity styled as a bottom sheet, with an optional
 * account-login route for some channels. The user must tick the agreement radio button, or accept
 * it in a prompt dialog, before wxLogin sends a WeChat SDK auth request. The SDK result comes back
 * as an EventBus event handled in onReceiveEvent, which passes the auth code to
 * httpRequest.weixinLogin. The LiveData observers then dismiss the loading dialog and report the
 * outcome, or close the screen on success. EventBus registration in initLayout is paired with
 * unregistration in onDestroy.
 */
package com.jk.fufeicommon.dialog

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.jess.statisticslib.click.MoveActionClick
import com.jess.statisticslib.utils.UIUtils
import com.jk.fufeicommon.R
import com.jk.fufeicommon.activity.FufeiCommonUserLoginActivity
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.bean.FufeiCommonHttpErrorBean
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.qxq.utils.QxqToastUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FufeiCommonLoginDialog : BaseActivity() {

    /**
     * Built on first use in showTsDialog; being lazy, it reads context after that field has been
     * assigned, even though context is declared below.
     */
    private val tsDialog: FufeiCommonTsDialog by lazy { FufeiCommonTsDialog(context) }
    /**
     * ViewModel scoped to this activity and resolved on first access, so the same instance backs
     * the observers set in init and the weixinLogin call in onReceiveEvent.
     */
    private val httpRequest: FufeiCommonHttpRequest by lazy {
        ViewModelProvider(this).get(
            FufeiCommonHttpRequest::class.java
        )
    }
    private val context: FufeiCommonLoginDialog = this

    /**
     * The translucent status bar is applied before the layout id is returned to the base class.
     */
    override fun setContentViewId(): Int {
        //设置状态栏为透明
        setTranslucentStatus(true)
        return R.layout.fufeicommon_dialog_login
    }

    /**
     * The true default only applies when the extra is absent, because both launchActivity
     * overloads always put it, and the one-argument overload passes false.
     */
    private var isPostVipExpired: Boolean = true
    override fun initData() {
        isPostVipExpired = intent.getBooleanExtra("isPostVipExpired", true)
    }

    override fun initListener() {

    }

    /**
     * The user button is shown when the channel name contains either substring anywhere, since
     * indexOf returns -1 only when there is no match; every other channel hides it.
     */
    override fun initLayout() {
        FufeiCommonEventBusUtils.register(this)

        // Logged with "0" when the screen opens; the same event with "1" is logged only after a
        // successful login.
        MoveActionClick.getInstance().advertClick(context, "page", "0", "9999104")
        if (FufeiCommonUtil.getChannelName(mContext).indexOf("hw") != -1) {
            findViewById<TextView>(R.id.userBtn).visibility = View.VISIBLE
        } else if (FufeiCommonUtil.getChannelName(mContext).indexOf("bd") != -1) {
            findViewById<TextView>(R.id.userBtn).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.userBtn).visibility = View.GONE
        }
        init()
    }

    fun init() {
        findViewById<TextView>(R.id.checkboxmsg).setText(
            FufeiCommonUtil.getXySB(context, "我已阅读并同意《隐私政策》和《用户协议》")
        )
        // LinkMovementMethod is required for the link spans returned by getXySB to respond to
        // taps.
        findViewById<TextView>(R.id.checkboxmsg).movementMethod =
            LinkMovementMethod.getInstance()
        // Keeps the icon square at a tenth of the screen width, for example 108 by 108 pixels on a
        // 1080-pixel-wide screen.
        findViewById<ImageView>(R.id.icon).layoutParams.width =
            UIUtils.getScreenWidth(context) / 10
        findViewById<ImageView>(R.id.icon).layoutParams.height =
            UIUtils.getScreenWidth(context) / 10

        findViewById<ImageView>(R.id.bg).startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.alpha_open
            )
        )
        findViewById<LinearLayout>(R.id.layout).startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.bottomview_anim_enter
            )
        )

        findViewById<TextView>(R.id.appName).text = FufeiCommonUtil.getAppName(context)

        findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            back()
        }
        // A RadioButton cannot uncheck itself on click, so isSelected tracks a second state. The
        // first click checks it and sets isSelected to true. A later click finds both flags set
        // and clears the group, which unchecks it.
        findViewById<RadioButton>(R.id.checkbox).setOnClickListener {
            if (findViewById<RadioButton>(R.id.checkbox).isSelected
                && findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId ==
                R.id.checkbox
            ) {
                findViewById<RadioButton>(R.id.checkbox).isSelected = false
                findViewById<RadioGroup>(R.id.radioGroup).clearCheck()
            } else {
                findViewById<RadioButton>(R.id.checkbox).isSelected = true
            }
        }
        findViewById<FrameLayout>(R.id.wxLoginBtn).setOnClickListener {
            // Login starts only when the box is checked; otherwise the agreement prompt offers to
            // check it and continue.
            if (!findViewById<RadioButton>(R.id.checkbox).isChecked) {
                showTsDialog()
            } else {
                wxLogin()
            }
        }

        findViewById<TextView>(R.id.userBtn).setOnClickListener {
            val intent = Intent(mContext, FufeiCommonUserLoginActivity::class.java)
            // Request code 11 pairs with onActivityResult, which closes this screen only when the
            // result code is also 11.
            startActivityForResult(intent, 11)
        }

        // The loading dialog is dismissed first, so it clears whether or not loginSuccess accepts
        // the response. postLogin is recorded for every response, but the screen closes only when
        // loginSuccess returns true.
        httpRequest.weixinLoginData.observe(this, object : Observer<FufeiCommonCheckLoginBean> {
            override fun onChanged(bean: FufeiCommonCheckLoginBean) {
                if (dlg != null) {
                    dlg!!.dismiss()
                }
                MoveActionClick.getInstance().postLogin("wechat");
                if (FufeiCommonLoginUtils.loginSuccess(
                        context,
                        bean,
                        isPostVipExpired
                    )
                ) {
                    MoveActionClick.getInstance()
                        .advertClick(context, "page", "1", "9999104")
                    back()
                }
            }
        })
        httpRequest.errorEvent.observe(this, object : Observer<FufeiCommonHttpErrorBean> {
            override fun onChanged(bean: FufeiCommonHttpErrorBean) {
                // errorEvent carries failures from any request, so only those tagged weixinLogin
                // are handled here and the rest are ignored.
                if (bean.methodName == "weixinLogin") {
                    if (dlg != null) {
                        dlg!!.dismiss()
                    }
                    val error = bean.error
                    QxqToastUtil.toast(context, "登陆失败,请稍后再试!$error")
                }
            }
        })
    }

    override fun onClick(v: View?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        FufeiCommonEventBusUtils.unregister(this)
    }

    //首先config weixinapi
    private fun wxLogin() {
        // The SDK request does not return the auth result here. The WeChat side later delivers it
        // as an EventBus event, which onReceiveEvent turns into the server login call.
        showLoadingDialog(context, "登录中...")
        val wxAppId = FufeiCommonUtil.getWxAppId(context)
        val api = WXAPIFactory.createWXAPI(context, wxAppId, true)
        api.registerApp(wxAppId)

        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test_neng"
        api.sendReq(req)
        dismissLoadingDialog()
    }

    /**
     * Delivered on the main thread, so dialogs and toasts can be touched directly. LOGIN carries
     * the auth code in data, and its result arrives through the httpRequest observers rather than
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: FufeiCommonEventMessage<Any>) {
        if (event.code == FufeiCommonEventbusCode.LOGIN) {
            showLoadingDialog(context, "登录中...")
            val code = event.data.toString()
            httpRequest.weixinLogin(context, code)
        } else if (event.code == FufeiCommonEventbusCode.LOGIN_CANCEL) {
            QxqToastUtil.toast(context, "取消登录!")
            if (dlg != null) {
                dlg!!.dismiss()
            }
        } else if (event.code == FufeiCommonEventbusCode.LOGIN_ERROR) {
            if (dlg != null) {
                dlg!!.dismiss()
            }
            val msg = event.data.toString()
            QxqToastUtil.toast(context, msg)
        }
    }

    /**
     * Builds the agreement prompt from the app name. Choosing the second button checks the box and
     * logs in, so it is equivalent to ticking the box first. The first button adds no action of
     * its own.
     */
    private fun showTsDialog() {
        val sb = FufeiCommonUtil.getAppName(context) + "非常重视用户隐私的保护，" +
                "请阅读并同意《用户协议》与《隐私政策》，我们会竭诚保护您的权益。"
        tsDialog.setMessage(FufeiCommonUtil.getXySB(context, sb))
            .setBtn1Visibility(View.VISIBLE)
            .setBtn2Visibility(View.VISIBLE)
            .setMessageColor(
                ContextCompat.getColor(
                    context,
                    R.color.black6
                )
            )
            .setBtn2Text("同意并登录")
            .setBtn2TextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )
            .setBtn1Text("取消")
            .setBtn1TextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black9
                )
            )
            .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                override fun btn2() {
                    findViewById<RadioButton>(R.id.checkbox).isChecked = true
                    wxLogin()
                }

                override fun btn1() {}
            }).show()
    }

    /**
     * Fades the background and slides the panel out. finish runs only when the panel animation
     * ends, and overridePendingTransition(0, 0) stops a system transition from playing on top of
     * it.
     */
    private fun back() {
        findViewById<ImageView>(R.id.bg).startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.alpha_close
            )
        )
        val exitAnimation = AnimationUtils.loadAnimation(context, R.anim.bottomview_anim_exit)
        exitAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                finish()
                overridePendingTransition(0, 0)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        findViewById<LinearLayout>(R.id.layout).startAnimation(exitAnimation)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 11 for this screen to close without
        // its exit animation.
        if (requestCode == 11 && resultCode == 11) {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is routed to the animated close. The method returns false for every key,
        // the back key included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
        }
        return false
    }

    companion object {

        fun launchActivity(context: Context) {
            // Starts the screen with isPostVipExpired set to false.
            launchActivity(context, false)
        }

        fun launchActivity(context: Context, isPostVipExpired: Boolean) {
            val intent = Intent(context, FufeiCommonLoginDialog::class.java)
            intent.putExtra("isPostVipExpired", isPostVipExpired)
            context.startActivity(intent)
        }
    }

}
