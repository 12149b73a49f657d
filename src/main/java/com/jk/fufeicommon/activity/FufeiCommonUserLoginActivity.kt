/*
 * Sends the entered account and password through FufeiCommonHttpRequest.passwordLogin and shows a
 * loading dialog until a reply or a passwordLogin error arrives. The reply is judged by
 * FufeiCommonLoginUtils.loginSuccess. When that returns true, the page returns result code 11 and
 * finishes; when it returns false, the page stays open with the dialog closed.
 */
package com.jk.fufeicommon.activity

import android.view.View
import android.widget.EditText

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils
import com.qxq.utils.QxqToastUtil

/**
 * 账号密码登录：passwordLogin 的结果在 weixinLoginData 上；成功后 setResult(11) 并关闭，
 * 打开它的登录页收到 11 也一起关闭。
 */
class FufeiCommonUserLoginActivity : BaseActivity() {
    private lateinit var httpRequest: FufeiCommonHttpRequest
    private var isPostVipExpired = true

    override fun setContentViewId(): Int {
        setTranslucentStatus(false)
        return R.layout.fufeicommon_activity_user_login
    }

    override fun initData() {
        isPostVipExpired = intent.getBooleanExtra("isPostVipExpired", true)
        httpRequest = ViewModelProvider(this).get(FufeiCommonHttpRequest::class.java)
    }

    override fun initLayout() {
        setTcView()
        setBackBtn()
    }

    override fun initListener() {
        findViewById<View>(R.id.loginBtn).setOnClickListener(this)
        httpRequest.weixinLoginData.observe(this, Observer { bean ->
            dismissLoadingDialog()
            if (FufeiCommonLoginUtils.loginSuccess(mContext, bean, isPostVipExpired)) {
                setResult(11)
                finish()
            }
        })
        httpRequest.errorEvent.observe(this, Observer { errorBean ->
            if (errorBean.methodName == "passwordLogin") {
                dismissLoadingDialog()
                QxqToastUtil.toast(mContext, "登陆失败,请稍后再试!" + errorBean.error)
            }
        })
    }

    override fun onClick(v: View?) {
        val user = findViewById<EditText>(R.id.userEdit).text.toString().trim()
        // The account is trimmed but the password is not, so its leading or trailing spaces are
        // sent as typed.
        val password = findViewById<EditText>(R.id.passwordEdit).text.toString()
        if (user.isEmpty() || password.isEmpty()) {
            QxqToastUtil.toast(mContext, "请输入账号和密码")
            return
        }
        showLoadingDialog(this, "登录中...")
        httpRequest.passwordLogin(mContext, user, password)
    }
}
