/*
 * Reads account state: a user counts as logged in when a stored JWT is non-empty, and counts as
 * VIP whenever the stored isShowVip flag is off.
 */
package com.jk.shortplay.util

import android.content.Context

import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.Storage
import com.rallalio.baselib.base.BaseApp

object VipUtil {
    fun isLogin(mContext: Context): Boolean {
        return !FufeiCommonDataUtil.getJWT(mContext).isNullOrEmpty()
    }

    fun isVip(mContext: Context): Boolean {
        if (!Storage.getBoolean(BaseApp.context, "isShowVip")) {
            return true
        }
        return FufeiCommonDataUtil.isVip(mContext)
    }
}
