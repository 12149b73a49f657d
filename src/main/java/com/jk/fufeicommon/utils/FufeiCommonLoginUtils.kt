/*
 * Finishes a login once the response has been parsed. A failed or empty response is reported by
 * toast and returns false. Otherwise the response goes through the same saving path as a login
 * check, the user's id, nickname and avatar are stored, and a LOGIN_SUCCESS event is posted.
 */
package com.jk.fufeicommon.utils

import android.content.Context

import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest

object FufeiCommonLoginUtils {

    /**
     * 登录成功：保存 JWT、用户与会员信息（与检测登录相同），发出 LOGIN_SUCCESS。
     * isPostVipExpired 为 true 时，会员已过期的用户还会收到 VIP_EXPIRED。
     * 登录失败时提示并返回 false。
     */
    @JvmStatic
    fun loginSuccess(context: Context, bean: FufeiCommonCheckLoginBean?, isPostVipExpired: Boolean): Boolean {
        if (bean == null || bean.code != 200 || bean.data == null) {
            FufeiCommonToastUtil.toast(context, if (bean == null || bean.msg.isEmpty()) "登录失败，请重试" else bean.msg)
            return false
        }
        FufeiCommonHttpRequest().checkLoginUtil(context, bean, !isPostVipExpired)
        // data was checked for null above; a null user stores empty strings for all three fields.
        val user = bean.data!!.user
        FufeiCommonDataUtil.saveUserId(context, user?.id)
        FufeiCommonDataUtil.saveUserName(context, user?.nickname)
        FufeiCommonDataUtil.saveUserAvatar(context, user?.avatar)
        // Posted after the saves, so subscribers read the new values.
        FufeiCommonEventBusUtils.post(FufeiCommonEventMessage(FufeiCommonEventbusCode.LOGIN_SUCCESS, null))
        return true
    }
}
