/*
 * A periodic WorkManager job, scheduled by FufeiCommonUtil.startCheckLoginWork, that either
 * refreshes the saved JWT or clears the saved user. doWork calls FufeiCommonApiUtil.apiCheckLogin
 * only when a JWT is stored, and it handles the parsed reply inside the callback. Code 200 with
 * data replaces the JWT. Code 403 posts LOGIN_OVERDUE and then wipes the user fields and VIP state
 * kept by FufeiCommonDataUtil.
 */
package com.jk.fufeicommon.work

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.interfaces.FufeiCommonHttpCallback
import com.jk.fufeicommon.utils.FufeiCommonApiUtil
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonGsonUtils

class FufeiCommonCheckLoginWork(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    private var mContext = context

    override fun doWork(): Result {
        // With no saved JWT there is nothing to check, and the job still reports success.
        if(FufeiCommonDataUtil.getJWT(mContext).isNotEmpty()){
            FufeiCommonApiUtil.apiCheckLogin(mContext, object : FufeiCommonHttpCallback{
                override fun success(json: String) {
                    val model = FufeiCommonGsonUtils.fromJson<FufeiCommonCheckLoginBean>(
                        json,
                        FufeiCommonCheckLoginBean::class.java
                    )

                    // A 403 needs no data; a 200 without data is ignored.
                    if(model != null){
                        // Codes other than 200 and 403 leave all stored data unchanged.
                        if(model.code == 200 && model.data != null){
                            //保存JWT
                            FufeiCommonDataUtil.saveJWT(mContext, model.data!!.jwt)
                        }else if(model.code == 403){
                            //登录过期，清除用户信息
                            FufeiCommonEventBusUtils.post(
                                FufeiCommonEventMessage(
                                    FufeiCommonEventbusCode.LOGIN_OVERDUE,
                                    null
                                )
                            )
                            // Text fields are reset to "", the VIP type to 0 and the VIP flag to
                            // false, which matches the flag value that init sets.
                            FufeiCommonDataUtil.saveJWT(mContext, "")
                            FufeiCommonDataUtil.saveUserName(mContext, "")
                            FufeiCommonDataUtil.saveUserId(mContext, "")
                            FufeiCommonDataUtil.saveUserAvatar(mContext, "")
                            FufeiCommonDataUtil.saveUserVIPEndDate(mContext, "")
                            FufeiCommonDataUtil.saveUserVipTypeName(mContext, "")
                            FufeiCommonDataUtil.saveUserVipType(mContext, 0)
                            FufeiCommonDataUtil.setIsVip(mContext, false)
                        }
                    }

                }

                // Request failures are ignored, so stored data stays as it is until the next
                // periodic run.
                override fun fail(error: String) {
                }
            })
        }
        // Success is returned whatever the outcome, so WorkManager does not retry this run with
        // backoff; only the periodic schedule triggers the next check.
        return Result.success()
    }
}
