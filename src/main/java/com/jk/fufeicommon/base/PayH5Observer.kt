/*
 * Handles the H5 pay order reply for a VipBaseActivity. A null bean, a non-200 code, missing data
 * or an empty url closes the dialog and shows the server msg or a fallback text. Any other reply
 * stores the order id on the activity and loads the url into its webview, if the webview exists.
 */
package com.jk.fufeicommon.base

import androidx.lifecycle.Observer
import com.jk.fufeicommon.bean.FufeiCommonPayH5Bean
import com.qxq.utils.QxqToastUtil

/**
 * H5 支付下单结果：把支付页加载进页面的 webview，记下订单号供回到页面后轮询 checkOrder。
 * 微信/支付宝的跳转（weixin://、alipays://）由 VipBaseActivity 的 WebViewClient 打开。
 */
class PayH5Observer(private val activity: VipBaseActivity) : Observer<FufeiCommonPayH5Bean?> {
    override fun onChanged(bean: FufeiCommonPayH5Bean?) {
        if (bean == null || bean.code != 200 || bean.data == null || bean.data!!.url.isEmpty()) {
            activity.closeDialogSafety()
            QxqToastUtil.toast(activity.mContext, if (bean == null || bean.msg.isEmpty()) "请求出错，请稍后重试" else bean.msg)
            return
        }
        activity.mOrderId = bean.data!!.id
        activity.webview?.loadUrl(bean.data!!.url)
    }
}
