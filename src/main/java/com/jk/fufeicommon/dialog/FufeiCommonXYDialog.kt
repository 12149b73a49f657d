/*
 * Privacy consent dialog that must end in an explicit choice: it cannot be cancelled, and each
 * button dismisses it before calling exit() or yes().
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView

import com.jk.fufeicommon.R
import com.jk.fufeicommon.utils.FufeiCommonUtil

/**
 * 首次启动的隐私协议窗口：同意 → yes()，不同意 → exit()。不能点外面或返回键关闭，用户必须选一个。
 */
class FufeiCommonXYDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    private var callBack: XYDialogCallback? = null

    interface XYDialogCallback {
        fun exit()
        fun yes()
    }

    fun setCallBack(callBack: XYDialogCallback) {
        this.callBack = callBack
    }

    /**
     * The message is built here, so it is created once, on the first show, using the app name from
     * FufeiCommonUtil.getAppName.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fufeicommon_dialog_xy)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val text = "欢迎使用" + FufeiCommonUtil.getAppName(context) +
                "！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读《隐私政策》和《用户协议》，" +
                "同意后开始使用我们的服务。"
        val message = findViewById<TextView>(R.id.message)
        message.text = FufeiCommonUtil.getXySB(context, text)
        // Needed for any clickable spans in the text returned by getXySB to respond to taps.
        message.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.noBtn).setOnClickListener {
            dismiss()
            // With no callback set, either button only closes the dialog.
            callBack?.exit()
        }
        findViewById<TextView>(R.id.yesBtn).setOnClickListener {
            dismiss()
            callBack?.yes()
        }
    }
}
