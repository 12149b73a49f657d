/*
 * Gives the payment module's screens a fixed setup order and a shared loading dialog. onCreate
 * sets mContext before any hook, so initData can already use it. The layout is inflated before
 * initLayout and initListener look up views. The dialog is built on its first show, reused by
 * later calls, and dismissed in onDestroy.
 */
package com.jk.fufeicommon.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.jk.fufeicommon.R
import com.qxq.utils.QxqUtils

/**
 * 付费库页面基类：onCreate 中依次 setContentViewId（子类可在其中设置状态栏）、initData、initLayout、
 * initListener；页面自己处理点击（View.OnClickListener）；带加载窗口 dlg。
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var mContext: Context

    /**加载窗口*/
    var dlg: Dialog? = null

    abstract fun setContentViewId(): Int
    abstract fun initData()
    abstract fun initLayout()
    abstract fun initListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        setContentView(setContentViewId())
        initData()
        initLayout()
        initListener()
    }

    /**true：状态栏透明，内容延伸到状态栏下；false：白色状态栏、深色图标*/
    fun setTranslucentStatus(on: Boolean) {
        if (on) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The layout flags let content draw under the status bar; FLAG_TRANSLUCENT_STATUS is
            // cleared because statusBarColor has no effect while it is set.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        } else {
            // Replaces all system UI flags with the light-status-bar flag, which also drops the
            // fullscreen layout flags set by the other branch.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        }
    }

    /**状态栏占位 tc_view 的高度设为状态栏高度*/
    fun setTcView() {
        // Pages without a tc_view skip this step.
        val tcView = findViewById<View>(R.id.tc_view) ?: return
        // Looked up by name among the platform's dimens; if it is not found, the id is 0 and the
        // spacer height becomes 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        tcView.layoutParams.height = if (id > 0) resources.getDimensionPixelSize(id) else 0
        tcView.requestLayout()
    }

    /**返回按钮 backBtn 关闭页面*/
    fun setBackBtn() {
        findViewById<View>(R.id.backBtn)?.setOnClickListener { finish() }
    }

    fun showLoadingDialog(context: Context, msg: String) {
        // Does nothing on a finishing or destroyed page, since showing a dialog on a dead window
        // fails.
        if (isFinishing || isDestroyed) return
        if (dlg == null) {
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.HORIZONTAL
            layout.gravity = Gravity.CENTER_VERTICAL
            val pad = QxqUtils.dip2px(context, 16f)
            layout.setPadding(pad, pad, pad, pad)
            layout.setBackgroundColor(Color.WHITE)
            layout.addView(ProgressBar(context))
            val text = TextView(context)
            // The fixed id lets later calls find this label and change only its text.
            text.id = R.id.loadingText
            text.setPadding(pad, 0, 0, 0)
            layout.addView(text)
            // Built with the context passed to the first call; later calls reuse it whatever
            // context they pass.
            dlg = Dialog(context, R.style.MyDialog)
            dlg!!.setContentView(layout)
            dlg!!.setCancelable(false)
        }
        dlg!!.findViewById<TextView>(R.id.loadingText).text = msg
        if (!dlg!!.isShowing) dlg!!.show()
    }

    fun dismissLoadingDialog() {
        if (dlg != null && dlg!!.isShowing) {
            dlg!!.dismiss()
        }
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        super.onDestroy()
    }
}
