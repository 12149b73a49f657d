/*
 * Bottom dialog that asks the user to bind a phone number and forwards only the bind choice. Back
 * key, outside taps and the close button all just dismiss, with no callback.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.jk.fufeicommon.R

/**
 * 购买成功后提示绑定手机号：点“绑定手机号” → bindphone()。
 */
class FufeiCommonBindPhoneDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    private var mListener: CallBack? = null

    interface CallBack {
        fun bindphone()
    }

    init {
        setContentView(R.layout.fufeicommon_dialog_bindphone)
        window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.BOTTOM
        window!!.setWindowAnimations(R.style.bottomToTopAnim)
        // Dismisses before calling back, so bindphone() runs after the dialog is gone; with no
        // callback set the tap only closes it.
        findViewById<TextView>(R.id.bindBtn).setOnClickListener {
            dismiss()
            mListener?.bindphone()
        }
        findViewById<TextView>(R.id.closeBtn).setOnClickListener { dismiss() }
    }

    fun setCallback(listener: CallBack) {
        mListener = listener
    }
}
