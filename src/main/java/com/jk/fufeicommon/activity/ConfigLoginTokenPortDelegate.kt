/*
 * Hands a tap on dsfWxLoginBtn in the auth page's custom layout to the host activity's own
 * wxLoginBtn through performClick, so both paths run the same handler. Before that click, the
 * host's checkbox radio button is set to checked, so the host's view matches its checkboxState.
 */
package com.jk.fufeicommon.activity

import android.view.View
import android.widget.RadioButton

import com.jk.fufeicommon.R
import com.qxq.utils.QxqToastUtil
import com.umeng.umverify.view.UMAbstractPnsViewDelegate

/**
 * 一键登录授权页上的自定义布局 fufeicommon_layout_login_dsf：其他登录方式（微信）。
 * 要先勾选授权页的协议（登录页的 checkboxState），然后按登录页的微信登录走。
 */
class ConfigLoginTokenPortDelegate(private val activity: FufeiCommonLoginActivity) : UMAbstractPnsViewDelegate() {
    override fun onViewCreated(view: View) {
        findViewById(R.id.dsfWxLoginBtn).setOnClickListener {
            if (!activity.checkboxState) {
                QxqToastUtil.toast(activity, "请先阅读并同意《隐私政策》和《用户协议》")
                return@setOnClickListener
            }
            activity.findViewById<RadioButton>(R.id.checkbox).isChecked = true
            activity.findViewById<View>(R.id.wxLoginBtn).performClick()
        }
    }
}
