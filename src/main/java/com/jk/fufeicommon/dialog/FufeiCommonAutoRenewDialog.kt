/*
 * Bottom-sheet dialog that shows a subscription plan's introductory price and its later renewal
 * price, then reports the user's choice. The views are found in init, so setPlanBean can be called
 * before or after show; each button dismisses first and then calls the registered callback, if
 * any.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.jk.fufeicommon.R
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.utils.FufeiCommonUtil

/**
 * 自动续费确认弹窗：试用或首月特价方案签约前，说明首期价格与到期后的续费价格。
 * 同意 → ok()（去支付宝签约）；关闭 → close()。
 */
class FufeiCommonAutoRenewDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    private var mListener: CallBack? = null
    private val messageText: TextView
    private val renewText: TextView

    interface CallBack {
        fun ok()
        fun close()
    }

    init {
        setContentView(R.layout.fufeicommon_dialog_autorenew)
        // Back key and outside taps are both disabled, so the dialog closes only through its two
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.BOTTOM
        window!!.setWindowAnimations(R.style.bottomToTopAnim)
        messageText = findViewById(R.id.messageText)
        renewText = findViewById(R.id.renewText)
        findViewById<TextView>(R.id.okBtn).setOnClickListener {
            dismiss()
            mListener?.ok()
        }
        findViewById<TextView>(R.id.closeBtn).setOnClickListener {
            dismiss()
            mListener?.close()
        }
    }

    fun setCallback(listener: CallBack) {
        mListener = listener
    }

    fun setPlanBean(bean: FufeiCommonPlanBean.PlanData) {
        // A positive trial_days selects the trial wording built from trial_price, e.g. trial_days
        // 7 gives "…元开启7天试用"; zero or a negative value falls back to first_month_price.
        messageText.text = if (bean.trial_days > 0) {
            "${FufeiCommonUtil.getFloat(bean.trial_price)}元开启${bean.trial_days}天试用"
        } else {
            "首月${FufeiCommonUtil.getFloat(bean.first_month_price)}元"
        }
        renewText.text = "到期后按${FufeiCommonUtil.getFloat(bean.price)}元自动续费，可随时在支付宝关闭扣款"
    }
}
