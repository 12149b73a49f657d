/*
 * Receives payment results: the intent goes to IWXAPI.handleIntent, which calls onResp, and onResp
 * posts one FufeiCommonWeChatPayEventMessage for each payment response.
 */
package com.jk.shortplay.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.event.FufeiCommonWeChatPayEventMessage
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付结果回调页：微信把支付结果交给这里，转成 FufeiCommonWeChatPayEventMessage
 * （PAY_WECHAT_SUCCESS / _FAIL / _CANCEL，data 为提示文字）发给 VipBaseActivity。
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, FufeiCommonUtil.getWxAppId(this))
        api.handleIntent(intent, this)
        // finish() runs whether or not handleIntent recognised the intent, so the launch path
        // always closes the page.
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // A later intent reaching a running instance is handled again, without a finish() here.
        api.handleIntent(intent, this)
    }

    /**
     * Requests from the SDK are ignored.
     */
    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Responses of any other command type post nothing.
        if (resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) return
        val event = when (resp.errCode) {
            // Every code other than OK and user cancel, errors included, maps to PAY_WECHAT_FAIL
            // with fixed text; resp.errStr is not passed on.
            BaseResp.ErrCode.ERR_OK -> FufeiCommonWeChatPayEventMessage(FufeiCommonEventbusCode.PAY_WECHAT_SUCCESS, "支付成功")
            BaseResp.ErrCode.ERR_USER_CANCEL -> FufeiCommonWeChatPayEventMessage(FufeiCommonEventbusCode.PAY_WECHAT_CANCEL, "支付已取消")
            else -> FufeiCommonWeChatPayEventMessage(FufeiCommonEventbusCode.PAY_WECHAT_FAIL, "支付失败")
        }
        FufeiCommonEventBusUtils.post(event)
    }
}
