/*
 * Receives the login authorisation callback. onCreate and onNewIntent pass the intent to
 * IWXAPI.handleIntent, which calls onReq or onResp on this Activity. onResp turns an auth response
 * into an event posted through FufeiCommonEventBusUtils, and every path ends in finish().
 */
package com.jk.shortplay.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信把登录授权结果交给这个页面：成功发 LOGIN（data 为 code），取消发 LOGIN_CANCEL，
 * 其他发 LOGIN_ERROR（data 为提示），由登录页接着处理；本页不显示界面，处理完即关闭。
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The false argument turns off the SDK's signature check for this API instance.
        api = WXAPIFactory.createWXAPI(this, FufeiCommonUtil.getWxAppId(this), false)
        // handleIntent returns false when it recognises nothing in the intent; no callback will
        // follow, so the page closes at once.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent calls see this callback rather than the
        // launch intent.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Only SENDAUTH responses produce an event; other response types just close the page.
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            // The type check above backs the SendAuth.Resp cast. Any code other than OK or user
            // cancel counts as an error.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> FufeiCommonEventBusUtils.post(
                    FufeiCommonEventMessage(FufeiCommonEventbusCode.LOGIN, (resp as SendAuth.Resp).code)
                )
                BaseResp.ErrCode.ERR_USER_CANCEL -> FufeiCommonEventBusUtils.post(
                    FufeiCommonEventMessage(FufeiCommonEventbusCode.LOGIN_CANCEL, null)
                )
                else -> FufeiCommonEventBusUtils.post(
                    FufeiCommonEventMessage(
                        FufeiCommonEventbusCode.LOGIN_ERROR,
                        if (resp.errStr.isNullOrEmpty()) "登录失败!" else "登录失败!" + resp.errStr
                    )
                )
            }
        }
        finish()
    }
}
