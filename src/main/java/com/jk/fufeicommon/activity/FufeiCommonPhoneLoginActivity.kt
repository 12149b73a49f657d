/*
 * Drives phone login through the LiveData of FufeiCommonHttpRequest. Clicks start sendCaptcha or
 * phoneLogin behind a loading dialog, and the observers on captchaData, phoneLoginData and
 * errorEvent close the dialog and react. A captcha reply with code 200 locks the send button for a
 * 60-second countdown. A login reply goes to FufeiCommonLoginUtils.loginSuccess, and the page
 * closes only when that returns true.
 */
package com.jk.fufeicommon.activity

import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.jess.statisticslib.click.MoveActionClick
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils
import com.qxq.utils.QxqToastUtil

import org.json.JSONObject

/**
 * 手机号验证码登录：sendCaptcha 发验证码（60 秒内不能重发），phoneLogin 登录，成功后关闭。
 */
class FufeiCommonPhoneLoginActivity : BaseActivity() {
    private lateinit var httpRequest: FufeiCommonHttpRequest
    private var isPostVipExpired = true
    private var timer: CountDownTimer? = null

    override fun setContentViewId(): Int {
        setTranslucentStatus(false)
        return R.layout.fufeicommon_activity_phone_login
    }

    override fun initData() {
        isPostVipExpired = intent.getBooleanExtra("isPostVipExpired", true)
        // Obtained through ViewModelProvider, so it outlives a rotation, and its LiveData
        // redelivers the last value to the new observers.
        httpRequest = ViewModelProvider(this).get(FufeiCommonHttpRequest::class.java)
    }

    override fun initLayout() {
        setTcView()
        setBackBtn()
    }

    override fun initListener() {
        findViewById<View>(R.id.sendCaptchaBtn).setOnClickListener(this)
        findViewById<View>(R.id.loginBtn).setOnClickListener(this)
        httpRequest.captchaData.observe(this, Observer { json ->
            dismissLoadingDialog()
            // The raw reply is parsed here; any code other than 200 shows msg or the fallback
            // text, and non-JSON text throws JSONException.
            val obj = JSONObject(json)
            if (obj.optInt("code") == 200) {
                QxqToastUtil.toast(mContext, "验证码已发送")
                startCountDown()
            } else {
                QxqToastUtil.toast(mContext, obj.optString("msg", "验证码发送失败"))
            }
        })
        httpRequest.phoneLoginData.observe(this, Observer { bean ->
            dismissLoadingDialog()
            // Reported for every login reply, before loginSuccess decides whether the login
            // worked.
            MoveActionClick.getInstance().postLogin("iphone")
            if (FufeiCommonLoginUtils.loginSuccess(mContext, bean, isPostVipExpired)) {
                finish()
            }
        })
        httpRequest.errorEvent.observe(this, Observer { errorBean ->
            if (errorBean.methodName == "sendCaptcha" || errorBean.methodName == "phoneLogin") {
                dismissLoadingDialog()
                QxqToastUtil.toast(mContext, "请求失败,请稍后再试!" + errorBean.error)
            }
        })
    }

    override fun onClick(v: View?) {
        val phone = findViewById<EditText>(R.id.phoneEdit).text.toString().trim()
        // Checked before both actions, so the login button also needs an 11-character phone; only
        // the length is tested, e.g. 12345678901 passes and 1380013 does not.
        if (phone.length != 11) {
            QxqToastUtil.toast(mContext, "请输入正确的手机号")
            return
        }
        if (v?.id == R.id.sendCaptchaBtn) {
            showLoadingDialog(this, "发送中...")
            httpRequest.sendCaptcha(mContext, phone)
        } else if (v?.id == R.id.loginBtn) {
            val captcha = findViewById<EditText>(R.id.captchaEdit).text.toString().trim()
            if (captcha.isEmpty()) {
                QxqToastUtil.toast(mContext, "请输入验证码")
                return
            }
            showLoadingDialog(this, "登录中...")
            httpRequest.phoneLogin(mContext, phone, captcha)
        }
    }

    private fun startCountDown() {
        val btn = findViewById<TextView>(R.id.sendCaptchaBtn)
        btn.isEnabled = false
        // Cancels any earlier timer, so two countdowns never write to the button at once.
        timer?.cancel()
        timer = object : CountDownTimer(60_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, rounded down, e.g. 42500 ms left shows 42s.
                btn.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                btn.isEnabled = true
                btn.text = "获取验证码"
            }
        }.start()
    }

    override fun onDestroy() {
        // Stops the timer so it no longer updates this page's button after the page is gone.
        timer?.cancel()
        super.onDestroy()
    }
}
