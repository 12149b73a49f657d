/*
 * Progress dialog whose check mode schedules two delayed actions on the main thread. show() clears
 * any pending ones and, if isCheck is set, posts both; dismiss() clears them again, so a dialog
 * closed by the caller never fires a stale callback.
 */
package com.jk.fufeicommon.dialog.pay_dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.jk.fufeicommon.R

/**
 * 支付进度弹窗（“支付连接中”“支付验证中”）。
 * 以 setMessage(msg, true) 显示时处于验证状态：setTims(a, b) 的 a 毫秒后仍在验证，则收起并回调
 * showResultDialog() 询问用户是否已支付；b 毫秒为验证等待的上限，到时收起。
 */
class FufeiCommonProDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    private val messageText: TextView
    private val handler = Handler(Looper.getMainLooper())
    private var callBack: ProDialogCallBack? = null
    /**
     * Reset to false by the one-argument setMessage, so check mode has to be requested with every
     * check message.
     */
    private var isCheck = false
    private var resultDelay = 3000
    private var maxWait = 20000

    private val askResult = Runnable {
        if (isShowing) {
            dismiss()
            callBack?.showResultDialog()
        }
    }
    private val giveUp = Runnable { if (isShowing) dismiss() }

    interface ProDialogCallBack {
        fun showResultDialog()
    }

    init {
        setContentView(R.layout.fufeicommon_dialog_pro)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        messageText = findViewById(R.id.messageText)
    }

    fun setMessage(message: String) {
        setMessage(message, false)
    }

    fun setMessage(message: String, isCheck: Boolean) {
        messageText.text = message
        this.isCheck = isCheck
    }

    /**
     * Read only in show(), so it must be called before show() to apply.
     */
    fun setTims(resultDelay: Int, maxWait: Int) {
        this.resultDelay = resultDelay
        this.maxWait = maxWait
    }

    fun setCallBack(callBack: ProDialogCallBack) {
        this.callBack = callBack
    }

    override fun show() {
        super.show()
        handler.removeCallbacks(askResult)
        handler.removeCallbacks(giveUp)
        if (isCheck) {
            // With the defaults, askResult runs after 3000 ms and its dismiss cancels giveUp;
            // giveUp acts first only when maxWait is shorter, e.g. setTims(30000, 20000) closes
            // the dialog at 20 s with no result dialog.
            handler.postDelayed(askResult, resultDelay.toLong())
            handler.postDelayed(giveUp, maxWait.toLong())
        }
    }

    override fun dismiss() {
        handler.removeCallbacks(askResult)
        handler.removeCallbacks(giveUp)
        super.dismiss()
    }
}
