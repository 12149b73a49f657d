/*
 * Non-cancellable success notice whose only exit is the OK button, which dismisses and then calls
 * close().
 */
package com.jk.fufeicommon.dialog.pay_dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.jk.fufeicommon.R

/**
 * 支付成功弹窗，关闭时回调 close()（页面随后收尾）。
 * show(type)：type 为页面的弹窗样式（setPaySuccessDialogType），1 为单次购买，其余为开通会员。
 */
class FufeiCommonPaySuccessDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    private var callBack: FufeiCommonPaySuccessDialogCallBack? = null
    private val messageText: TextView

    interface FufeiCommonPaySuccessDialogCallBack {
        fun close()
    }

    init {
        setContentView(R.layout.fufeicommon_dialog_pay_success)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        messageText = findViewById(R.id.messageText)
        findViewById<TextView>(R.id.okBtn).setOnClickListener {
            dismiss()
            callBack?.close()
        }
    }

    fun setFufeiCommonPaySuccessDialogCallBack(callBack: FufeiCommonPaySuccessDialogCallBack) {
        this.callBack = callBack
    }

    /**
     * Sets the text before showing, e.g. type 1 gives "购买成功" and 2 or any other value gives
     * "会员开通成功"; calling the plain show() instead keeps the text set earlier or the layout's text.
     */
    fun show(type: Int) {
        messageText.text = if (type == 1) "购买成功" else "会员开通成功"
        show()
    }
}
