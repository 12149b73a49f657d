/*
 * Asks whether payment went through and forwards only the confirmation. Outside taps are ignored,
 * but the back key still dismisses, as does the cancel button, without any callback.
 */
package com.jk.fufeicommon.dialog.pay_dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.jk.fufeicommon.R

/**
 * 询问支付结果：“我已完成支付” → onOk()（页面继续验证订单）；“取消”收起。
 */
class FufeiCommonPayResultDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    private var payListener: PayListener? = null

    interface PayListener {
        fun onOk()
    }

    init {
        setContentView(R.layout.fufeicommon_dialog_pay_result)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.okBtn).setOnClickListener {
            dismiss()
            // Runs after dismiss; nothing more happens if no listener is set.
            payListener?.onOk()
        }
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener { dismiss() }
    }

    fun setPayListener(listener: PayListener) {
        payListener = listener
    }
}
