/*
 * Configurable two-button prompt built by chained setters that only store values in fields. The
 * layout and click handlers are set up once in onCreate, while onStart copies the stored values
 * onto the views on every show.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import com.jk.fufeicommon.R

/**
 * 提示窗口：一段提示文字（可带协议链接）和两个按钮，设置方法都返回本窗口，最后 show()。
 * 点按钮先关闭窗口，再回调 btn1 / btn2。
 */
class FufeiCommonTsDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    /**
     * A null color means setTextColor is skipped and the layout's own color is kept.
     */
    private var message: CharSequence = ""
    private var messageColor: Int? = null
    /**
     * Passed straight to the button's visibility in onStart, so View.GONE hides the button
     * entirely.
     */
    private var btn1Visibility = View.VISIBLE
    private var btn2Visibility = View.VISIBLE
    private var btn1Text = "取消"
    private var btn2Text = "确定"
    private var btn1TextColor: Int? = null
    private var btn2TextColor: Int? = null
    private var callBack: TsDialogCallBack? = null

    interface TsDialogCallBack {
        fun btn1()
        fun btn2()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fufeicommon_dialog_ts)
        findViewById<TextView>(R.id.btn1).setOnClickListener {
            dismiss()
            callBack?.btn1()
        }
        findViewById<TextView>(R.id.btn2).setOnClickListener {
            dismiss()
            callBack?.btn2()
        }
        // Lets clickable spans inside the message react to taps, so links in a CharSequence
        // message work.
        findViewById<TextView>(R.id.message).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Because the values are read here, a setter called while the dialog is already showing takes
     * effect only the next time it is shown.
     */
    override fun onStart() {
        super.onStart()
        // 每次显示时按最新的设置刷新，同一个窗口可以多次设置、多次显示
        val msg = findViewById<TextView>(R.id.message)
        msg.text = message
        messageColor?.let { msg.setTextColor(it) }
        val btn1 = findViewById<TextView>(R.id.btn1)
        btn1.visibility = btn1Visibility
        btn1.text = btn1Text
        btn1TextColor?.let { btn1.setTextColor(it) }
        val btn2 = findViewById<TextView>(R.id.btn2)
        btn2.visibility = btn2Visibility
        btn2.text = btn2Text
        btn2TextColor?.let { btn2.setTextColor(it) }
    }

    /**
     * Takes a CharSequence so spans such as links are kept; plain strings work as well.
     */
    fun setMessage(message: CharSequence): FufeiCommonTsDialog {
        this.message = message
        return this
    }

    fun setMessageColor(color: Int): FufeiCommonTsDialog {
        messageColor = color
        return this
    }

    fun setBtn1Visibility(visibility: Int): FufeiCommonTsDialog {
        btn1Visibility = visibility
        return this
    }

    fun setBtn2Visibility(visibility: Int): FufeiCommonTsDialog {
        btn2Visibility = visibility
        return this
    }

    fun setBtn1Text(text: String): FufeiCommonTsDialog {
        btn1Text = text
        return this
    }

    fun setBtn2Text(text: String): FufeiCommonTsDialog {
        btn2Text = text
        return this
    }

    fun setBtn1TextColor(color: Int): FufeiCommonTsDialog {
        btn1TextColor = color
        return this
    }

    fun setBtn2TextColor(color: Int): FufeiCommonTsDialog {
        btn2TextColor = color
        return this
    }

    /**
     * Without a callback, both buttons still dismiss the dialog.
     */
    fun setCallBack(callBack: TsDialogCallBack): FufeiCommonTsDialog {
        this.callBack = callBack
        return this
    }
}
