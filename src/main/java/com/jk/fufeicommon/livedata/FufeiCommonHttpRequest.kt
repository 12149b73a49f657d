/*
 * Runs the app's account and payment requests and turns each reply into values that the UI can
 * observe. Each public request method calls one FufeiCommonApiUtil function with an anonymous
 * callback. On success the callback parses the reply, and some callbacks also store settings or
 * user state through FufeiCommonDataUtil before setting the method's own MutableLiveData. Every
 * failure goes to the one shared errorEvent, tagged with a method name. Because the callbacks
 * assign `value`, LiveData requires them to run on the main thread.
 */
package com.jk.fufeicommon.livedata

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.reflect.TypeToken
import com.jk.fufeicommon.bean.FufeiCommonAlipayBean
import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.bean.FufeiCommonCheckOrderBean
import com.jk.fufeicommon.bean.FufeiCommonHttpErrorBean
import com.jk.fufeicommon.bean.FufeiCommonPayH5Bean
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.bean.FufeiCommonSignBean
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.interfaces.FufeiCommonHttpCallback
import com.jk.fufeicommon.utils.FufeiCommonApiUtil
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonGsonUtils
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.qxq.utils.QxqUtils

import org.json.JSONException
import org.json.JSONObject

class FufeiCommonHttpRequest : ViewModel() {
    /**
     * Every request's fail callback writes to this one stream. Observers must check methodName to
     * tell which call failed, and a later failure replaces an earlier one that was not yet
     * observed.
     */
    val errorEvent= MutableLiveData<FufeiCommonHttpErrorBean>()
    val configData= MutableLiveData<String>()
    /**
     * Holds the result of checkVip. It is false right away when no JWT is stored; otherwise it
     * holds the return value of checkLoginUtil.
     */
    val checkVipData= MutableLiveData<Boolean>()
    /**
     * Same as checkVipData, but for checkLogin, the variant that may also clear the session or
     * post events.
     */
    val checkLoginData= MutableLiveData<Boolean>()
    val planListData= MutableLiveData<List<FufeiCommonPlanBean.PlanData>>()
    val payH5Data= MutableLiveData<FufeiCommonPayH5Bean>()
    val alipaySignBean= MutableLiveData<FufeiCommonAlipayBean>()
    val alipayBean= MutableLiveData<FufeiCommonAlipayBean>()
    val wechatPayBean= MutableLiveData<String>()
    val checkOrderData= MutableLiveData<FufeiCommonCheckOrderBean>()
    /**
     * Holds the parsed reply of a login request unchanged. No stored user state is updated before
     * it is set.
     */
    val weixinLoginData= MutableLiveData<FufeiCommonCheckLoginBean>()
    val uverifyLoginData= MutableLiveData<FufeiCommonCheckLoginBean>()
    val phoneLoginData= MutableLiveData<FufeiCommonCheckLoginBean>()
    val captchaData = MutableLiveData<String>()
    val agreementMessages = MutableLiveData<FufeiCommonSignBean>()

    /**
     * Fetches the remote config and stores the settings derived from it. It publishes configData
     * only after every save has run, so observers can read the stored values at once.
     */
    fun getConfig(context: Context) {
        FufeiCommonApiUtil.apiGetConfig(context, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                // The raw JSON is stored before any parsing. A later parse error still leaves it
                // saved for getPlanList-style readers.
                FufeiCommonDataUtil.saveConfigJson(context,json)
                val jsonObject= JSONObject(json)
                val settingsConfigJo = jsonObject.getJSONObject("settings")
                val currentVersion = FufeiCommonUtil.getVersion(context)
                // custom_data maps a version string to a JSON string. If the current version is,
                // for example, absent, the "default" entry is used; if both are missing, the
                // JSONException escapes success.
                val planConfigJo = settingsConfigJo.getJSONObject("custom_data")
                var customDataJson: String
                // Fall back to the default custom data when the current version has none
                try {
                    customDataJson = planConfigJo.getString(currentVersion)
                } catch (e: JSONException) {
                    customDataJson = planConfigJo.getString("default")
                }
                val customDataJo = JSONObject(customDataJson)
                // Names the settings sub-object that holds the money config. It falls back to
                // "pay_new" when custom data has no "pay" key.
                var pay_key: String
                try {
                    pay_key = customDataJo.getString("pay")
                } catch (e: JSONException) {
                    pay_key = "pay_new"
                }
                // payplan, singlePay_planid and qidian_url are optional. A missing key skips the
                // save and keeps whatever value was stored before.
                try {
                    FufeiCommonDataUtil.savePayPlanConfig(context,customDataJo.getString("payplan"))
                } catch (e: JSONException) {
                }
                FufeiCommonDataUtil.savePayType(context,pay_key)
                try {
                    FufeiCommonDataUtil.saveSinglePayPlanIds(context,settingsConfigJo.getString("singlePay_planid"))
                } catch (e: JSONException) {
                }
                try {
                    FufeiCommonDataUtil.saveQidian(context,settingsConfigJo.getString("qidian_url"))
                } catch (e: JSONException) {
                }
                // Unlike the optional keys above, the pay_key object and its pay_default and
                // pay_list entries are required. A missing one throws out of success before
                // configData is set.
                val moneyConfigJo = settingsConfigJo.getJSONObject(pay_key)
                FufeiCommonDataUtil.savePayagency(context,moneyConfigJo.getString("pay_default"))
                FufeiCommonDataUtil.savePayagency2(context,moneyConfigJo.getString("pay_list"))
                // Only the "zh-Hans" plan list is read, and it is parsed into PlanData objects for
                // the red-packet lookup below.
                val planListJson = jsonObject.getJSONObject("plan_list").getString("zh-Hans")
                val planList: List<FufeiCommonPlanBean.PlanData>? = FufeiCommonGsonUtils.fromJson(planListJson,
                    object : TypeToken<List<FufeiCommonPlanBean.PlanData>>() {}.type
                )
                try {
                    // A nonzero redpacket_id stores the JSON of the first plan whose id matches.
                    // If no plan matches, nothing is saved and the old red-packet value stays. A
                    // zero or missing id clears it to an empty string.
                    val redpacket_id = moneyConfigJo.getInt("redpacket_id")
                    if (redpacket_id != 0) {
                        for (planData in planList!!) {
                            if (planData.id == redpacket_id) {
                                FufeiCommonDataUtil.saveRedpacketJson(context,FufeiCommonGsonUtils.toJson(planData))
                                break
                            }
                        }
                    } else {
                        FufeiCommonDataUtil.saveRedpacketJson(context,"")

                    }
                } catch (e: JSONException) {
                    FufeiCommonDataUtil.saveRedpacketJson(context,"")
                }

                // The time-limit start is recorded only the first time, while the stored value is
                // still 0L. Later config loads keep the original start.
                if (FufeiCommonDataUtil.getTimeLimitStartTime(context) == 0L) {
                    FufeiCommonDataUtil.saveTimeLimitStartTime(context)
                }
                try {
                    FufeiCommonDataUtil.saveTimeLimitIndexPay(context,
                        moneyConfigJo.getBoolean("time_limit_indexpay")
                    )
                } catch (e: JSONException) {
                    FufeiCommonDataUtil.saveTimeLimitIndexPay(context,false)
                }
                // Turns a count-like field into a flag. For example, 3 gives true and 0 gives
                // false, and a missing key also gives false. checkLoginUtil reads this flag before
                // posting VIP_EXPIRED.
                try {
                    FufeiCommonDataUtil.saveIsShowRenewPage(context,
                        moneyConfigJo.getInt("renew_planids_default") > 0
                    )
                } catch (e: JSONException) {
                    FufeiCommonDataUtil.saveIsShowRenewPage(context,false)
                }
                configData.value=customDataJson
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="getConfig"
                e.error=error
                errorEvent.value=e
            }
        })
    }

    /**
     * Reports the VIP status. With no stored JWT it skips the network and posts false. Otherwise
     * it calls checkLoginUtil with isCheckVip=true, so a 403 leaves the session as it is and no
     * VIP_EXPIRED event is posted.
     */
    fun checkVip(context: Context) {
        if (FufeiCommonDataUtil.getJWT(context).isEmpty()) {
            checkVipData.value=false
            return
        }
        FufeiCommonApiUtil.apiCheckLogin(context, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val bean=
                    FufeiCommonGsonUtils.fromJson(json, FufeiCommonCheckLoginBean::class.java)
                checkVipData.value=checkLoginUtil(context,bean,true)
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="checkVip"
                e.error=error
                errorEvent.value=e
            }
        })
    }

    /**
     * Shares the endpoint and parsing with checkVip but passes isCheckVip=false. A 403 therefore
     * clears the stored user and posts LOGIN_OVERDUE, and an expired VIP can post VIP_EXPIRED.
     */
    fun checkLogin(context: Context) {
        if (FufeiCommonDataUtil.getJWT(context).isEmpty()) {
            checkLoginData.value=false
            return
        }
        FufeiCommonApiUtil.apiCheckLogin(context, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                    val bean=
                        FufeiCommonGsonUtils.fromJson(json, FufeiCommonCheckLoginBean::class.java)
                    checkLoginData.value=checkLoginUtil(context,bean,false)
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="checkLogin"
                e.error=error
                errorEvent.value=e
            }
        })
    }

    /**
     * Applies a check-login reply to stored user state and returns true only when an active,
     * unexpired membership is found. Only the 200-with-data and 403 branches change anything.
     */
    fun checkLoginUtil(mContext:Context,bean: FufeiCommonCheckLoginBean?,isCheckVip:Boolean):Boolean {
        var isVip=false
        // A null bean, or a 200 without data, leaves all stored state untouched and returns
        // false, so a malformed response never logs the user out. A 403 needs no data.
        if (bean != null) {
            if (bean.code == 200 && bean.data != null) {
                // On every 200 reply the JWT from the reply replaces the stored one.
                FufeiCommonDataUtil.saveJWT(mContext,bean?.data!!?.jwt)
                if (bean?.data!!?.vip != null) {
                    if (bean?.data!!?.vip!!.status == 1) {
                        // A plan id that is in the single-pay list does not count as a membership.
                        // In that case the stored VIP fields are reset, just as when vip is null.
                        if (!FufeiCommonDataUtil.getSinglePayPlanIds(
                                mContext
                            ).contains(bean?.data!!?.vip!!.plan_id)
                        ) {
                            // Both times are parsed with the same pattern and compared as
                            // timestamps. When now equals expired_at the user still counts as VIP.
                            // When now is later, isVip stays false and the stored VIP fields are
                            // not changed.
                            if (QxqUtils.date2TimeStamp(
                                    bean?.data!!?.vip!!.now_date,
                                    "yyyy-MM-dd HH:mm:ss"
                                ) <= QxqUtils.date2TimeStamp(bean?.data!!?.vip!!.expired_at, "yyyy-MM-dd HH:mm:ss")
                            ) {
                                isVip=true
                                FufeiCommonDataUtil.saveUserVipType(mContext,bean?.data!!?.vip!!?.viptype)
                                FufeiCommonDataUtil.saveUserVipTypeName(mContext,bean?.data!!?.vip!!?.vipname)
                                // A forever flag of 1 stores the literal "forever" in place of the
                                // expiry time, so readers of the end date must handle that word.
                                FufeiCommonDataUtil.saveUserVIPEndDate(mContext,
                                    if (bean?.data!!?.vip!!?.forever == 1) "forever" else bean?.data!!?.vip!!?.expired_at
                                )
                                FufeiCommonDataUtil.setIsVip(mContext,true)
                                FufeiCommonDataUtil.saveUserVipExpired(mContext,false)
                            } else {
                                isVip=false
                            }
                        } else {
                            FufeiCommonDataUtil.saveUserVipExpired(mContext,false)
                            FufeiCommonDataUtil.saveUserVipType(mContext,0)
                            FufeiCommonDataUtil.saveUserVipTypeName(mContext,"")
                            FufeiCommonDataUtil.saveUserVIPEndDate(mContext,"")
                            FufeiCommonDataUtil.setIsVip(mContext,false)
                        }
                    } else {
                        isVip=false
                    }
                } else {
                    FufeiCommonDataUtil.saveUserVipExpired(mContext,false)
                    FufeiCommonDataUtil.saveUserVipType(mContext,0)
                    FufeiCommonDataUtil.saveUserVipTypeName(mContext,"")
                    FufeiCommonDataUtil.saveUserVIPEndDate(mContext,"")
                    FufeiCommonDataUtil.setIsVip(mContext,false)
                }
                // A historyVip with no current vip marks the membership as expired. It stores the
                // old type, name and end date in place of the values cleared just above.
                if (bean?.data!!?.historyVip != null && bean?.data!!?.vip == null) {
                    FufeiCommonDataUtil.saveUserVipExpired(mContext,true)
                    FufeiCommonDataUtil.saveUserVipType(mContext,bean?.data!!?.historyVip!!?.viptype)
                    FufeiCommonDataUtil.saveUserVipTypeName(mContext,bean?.data!!?.historyVip!!?.vipname)
                    FufeiCommonDataUtil.saveUserVIPEndDate(mContext,
                        if (bean?.data!!?.historyVip!!?.forever == 1) "forever" else bean?.data!!?.historyVip!!?.expired_at
                    )
                    FufeiCommonDataUtil.setIsVip(mContext,false)
                    // The expiry event is posted only from checkLogin and only when getConfig has
                    // enabled the renew page. It is sticky, so a subscriber that registers later
                    // still receives it.
                    if (!isCheckVip && FufeiCommonDataUtil.isShowRenewPage(mContext)) {
                        FufeiCommonEventBusUtils.postSticky(
                            FufeiCommonEventMessage(
                                FufeiCommonEventbusCode.VIP_EXPIRED, null)
                        )
                    }
                }
                // The bound phone number is refreshed from every 200 reply that has data, whatever
                // the VIP outcome.
                FufeiCommonDataUtil.saveUserBindPhoneNo(mContext,bean?.data!!?.notice_phone_no)
            } else if (bean.code == 403) {
                // A 403 seen by checkVip changes nothing. Only checkLogin wipes the JWT, profile
                // and VIP fields and posts the sticky LOGIN_OVERDUE event.
                if (!isCheckVip) {
                    FufeiCommonDataUtil.saveJWT(mContext,"")
                    FufeiCommonDataUtil.saveUserName(mContext,"")
                    FufeiCommonDataUtil.saveUserId(mContext,"")
                    FufeiCommonDataUtil.saveUserAvatar(mContext,"")
                    FufeiCommonDataUtil.saveUserVIPEndDate(mContext,"")
                    FufeiCommonDataUtil.saveUserVipTypeName(mContext,"")
                    FufeiCommonDataUtil.saveUserVipType(mContext,0)
                    FufeiCommonDataUtil.saveUserBindPhoneNo(mContext,"")
                    FufeiCommonDataUtil.setIsVip(mContext,false)
                    FufeiCommonDataUtil.saveUserVipExpired(mContext,false)
                    FufeiCommonEventBusUtils.postSticky(
                        FufeiCommonEventMessage(
                            FufeiCommonEventbusCode.LOGIN_OVERDUE, null)
                    )
                }
            }
        }
        return isVip
    }


    /**
     * Uses the same config endpoint as getConfig but only stores the raw JSON and reads the plan
     * list back from storage. Custom data, pay settings and red-packet values are not re-derived
     * here.
     */
    fun getPlanList(context: Context){
        FufeiCommonApiUtil.apiGetConfig(context, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                FufeiCommonDataUtil.saveConfigJson(context,json)
                planListData.value=FufeiCommonDataUtil.getPlanList(context)
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="getPlanList"
                e.error=error
                errorEvent.value=e
            }
        })
    }

    /**
     * Requests an H5 payment page for a plan through the given agency. The optional map is passed
     * on to the API call unchanged, and the parsed bean is published as-is.
     */
    fun getPayH5(context: Context,planId:String,agency:String,map:HashMap<String, String>?){
        FufeiCommonApiUtil.apiGetPayH5(context,planId,agency,map,object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val bean=FufeiCommonGsonUtils.fromJson<FufeiCommonPayH5Bean>(
                    json,
                    FufeiCommonPayH5Bean::class.java
                )
                payH5Data.value=bean
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="getPayH5"
                e.error=error
                errorEvent.value=e
            }
        })
    }

    /**
     * Requests Alipay signing data. isTrial and additionPlanIds are passed through as strings, and
     * the reply goes to alipaySignBean, separate from alipayBean.
     */
    fun getAlipaySign(context: Context,planId:String,isTrial:String,additionPlanIds:String){
        FufeiCommonApiUtil.apiGetAlipaySign(context, planId, isTrial, additionPlanIds, object : FufeiCommonHttpCallback {

            override fun success(json: String) {
                val bean=FufeiCommonGsonUtils.fromJson<FufeiCommonAlipayBean>(
                    json,
                    FufeiCommonAlipayBean::class.java
                )
                alipaySignBean.value=bean
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="getAlipaySign"
                e.error=error
                errorEvent.value=e
            }
        })
    }

    /**
     * Calls the SDK-pay endpoint with type 1, while getWechatPay calls the same endpoint with 0.
     * The reply is parsed into an Alipay bean.
     */
    fun getAlipay(context: Context,planId:String,additionPlanIds:String){
        FufeiCommonApiUtil.apiGetSdkPay(context, planId, 1, additionPlanIds, object :
            FufeiCommonHttpCallback {

            override fun success(json: String) {
                val bean=FufeiCommonGsonUtils.fromJson<FufeiCommonAlipayBean>(
                    json,
                    FufeiCommonAlipayBean::class.java
                )
                alipayBean.value=bean
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="getAlipay"
                e.error=error
                errorEvent.value=e
            }
        })
    }

    /**
     * The WeChat reply is not parsed. The raw JSON string is published, so observers parse it
     * themselves.
     */
    fun getWechatPay(context: Context,planId:String,additionPlanIds:String){
        FufeiCommonApiUtil.apiGetSdkPay(context, planId, 0, additionPlanIds,
            object : FufeiCommonHttpCallback {

                override fun success(json: String) {
                    wechatPayBean.value=json
                }

                override fun fail(error: String) {
                    val e= FufeiCommonHttpErrorBean()
                    e.methodName="getWechatPay"
                    e.error=error
                    errorEvent.value=e
                }
            })
    }

    /**
     * Reports a finished payment. Neither outcome sets any LiveData or errorEvent, so callers get
     * no result from it.
     */
    fun paySuccess(context: Context,orderId:String,type:Int){
        FufeiCommonApiUtil.paySuccess(context, orderId, type, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
            }

            override fun fail(error: String) {
            }
        })
    }

    /**
     * Publishes the parsed order status for orderId. Callers that poll must call this again, since
     * one call makes one request.
     */
    fun checkOrder(context: Context,orderId:String){
        FufeiCommonApiUtil.apiCheckOrder(context, orderId, object : FufeiCommonHttpCallback {

            override fun success(json: String) {
                val bean=FufeiCommonGsonUtils.fromJson<FufeiCommonCheckOrderBean>(
                    json,
                    FufeiCommonCheckOrderBean::class.java
                )
                checkOrderData.value=bean
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="checkOrder"
                e.error=error
                errorEvent.value=e
            }
        })
    }

    /**
     * Exchanges a WeChat auth code for a login reply. The reply does not go through checkLoginUtil
     * here.
     */
    fun weixinLogin(context: Context,code:String){
        FufeiCommonApiUtil.apiLoginWeixin(context, code, object : FufeiCommonHttpCallback {

            override fun success(json: String) {
                val bean=FufeiCommonGsonUtils.fromJson<FufeiCommonCheckLoginBean>(
                    json,
                    FufeiCommonCheckLoginBean::class.java
                )
                weixinLoginData.value=bean
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="weixinLogin"
                e.error=error
                errorEvent.value=e
            }
        })
    }

    /**
     * Logs in with a one-tap verification token. The parsed reply goes to uverifyLoginData,
     * separate from the other login streams.
     */
    fun uverifyLogin(context: Context,token:String){
        FufeiCommonApiUtil.apiUverifyLogin(context, token, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val bean=FufeiCommonGsonUtils.fromJson<FufeiCommonCheckLoginBean>(
                    json,
                    FufeiCommonCheckLoginBean::class.java
                )
                uverifyLoginData.value=bean
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="phoneLogin"
                e.error=error
                errorEvent.value=e
            }
        })
    }

    /**
     * Sends a verification token to bind a phone number. Only the fail path reports anything,
     * through errorEvent.
     */
    fun uverifyBindPhone(context: Context,token:String){
        FufeiCommonApiUtil.apiUverifyBindPhone(context,token,object : FufeiCommonHttpCallback {

            override fun success(json: String) {
                JSONObject(json)
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="uverifyPhoneNo"
                e.error=error
                errorEvent.value=e
            }
        })
    }

    /**
     * Logs in with a phone number and a captcha, normally one obtained through sendCaptcha. The
     * parsed bean is published without touching stored state.
     */
    fun phoneLogin(context: Context,phone:String,captcha:String){
        FufeiCommonApiUtil.apiLoginPhone(context, phone, captcha, object : FufeiCommonHttpCallback {

            override fun success(json: String) {
                val bean=FufeiCommonGsonUtils.fromJson<FufeiCommonCheckLoginBean>(
                    json,
                    FufeiCommonCheckLoginBean::class.java
                )
                phoneLoginData.value=bean
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="phoneLogin"
                e.error=error
                errorEvent.value=e
            }
        })
    }

    /**
     * Asks the server to send a captcha to the phone number. The raw reply string is published for
     * the caller to inspect.
     */
    fun sendCaptcha(context: Context,phone:String){
        FufeiCommonApiUtil.apiSendcaptcha(context, phone, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                captchaData.value=json
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="sendCaptcha"
                e.error=error
                errorEvent.value=e
            }
        })
    }

    /**
     * Logs in with a username and password. The parsed reply is published to weixinLoginData.
     */
    fun passwordLogin(context: Context,username:String,password:String){
        FufeiCommonApiUtil.apiUserLogin(context, username, password, object : FufeiCommonHttpCallback {

            override fun success(json: String) {
                val bean=FufeiCommonGsonUtils.fromJson<FufeiCommonCheckLoginBean>(
                    json,
                    FufeiCommonCheckLoginBean::class.java
                )
                weixinLoginData.value=bean
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="passwordLogin"
                e.error=error
                errorEvent.value=e
            }
        })
    }

    /**
     * Fetches the agreement texts and publishes them parsed into a FufeiCommonSignBean.
     */
    fun getAgreementMessages(context: Context){
        FufeiCommonApiUtil.apiAgreementMessages(context, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val bean=FufeiCommonGsonUtils.fromJson<FufeiCommonSignBean>(
                    json,
                    FufeiCommonSignBean::class.java
                )
                agreementMessages.value=bean
            }

            override fun fail(error: String) {
                val e= FufeiCommonHttpErrorBean()
                e.methodName="getAgreementMessages"
                e.error=error
                errorEvent.value=e
            }
        })
    }
}
