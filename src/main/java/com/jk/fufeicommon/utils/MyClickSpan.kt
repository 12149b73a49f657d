/*
 * Clickable span that opens one of the app's legal documents in a browser. It builds the page
 * address from the type, the soft name and the URL-encoded app name.
 */
package com.jk.fufeicommon.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.jk.fufeicommon.R

/**
 * 协议链接：1 隐私政策，2 用户协议（会员服务协议），3 自动续费协议；点击用浏览器打开
 */
class MyClickSpan(private val context: Context, private val type: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Only 1 and 3 are matched; 2 and any other value open the agreement page.
        val page = when (type) {
            1 -> "policy"
            3 -> "autorenew"
            else -> "agreement"
        }
        val url = "https://app-docs.example/$page/${FufeiCommonUtil.getSoftName(context)}/page.html?appname=" +
                Uri.encode(context.getString(R.string.app_name))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK allows launching from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            FufeiCommonToastUtil.toast(context, "未找到可以打开链接的应用")
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        //颜色由调用处的 ForegroundColorSpan 决定，不加下划线
        ds.isUnderlineText = false
    }
}
