/*
 * Reads and writes user, membership, payment-config and time-limit values in the shared Storage
 * preferences, each key through a matching save and get pair. Config getters parse the stored JSON
 * on every call rather than caching it, so they see whatever saveConfigJson, savePayType and
 * savePayPlanConfig last wrote. Missing or unparsable data does not throw out of these getters;
 * they fall back to empty lists, zero durations or the per-setting defaults.
 */
package com.jk.fufeicommon.utils

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.jk.fufeicommon.bean.FufeiCommonPlanBean

import org.json.JSONObject

/**
 * 用户、会员与配置的本地数据（Storage）。配置类的 get 方法读取 getConfig 保存的内容：
 * 配置原文（configJson）中 settings 下当前支付方式（payType）那一块，以及 custom_data 的 payplan
 * （以套餐 id 为键的每个套餐的设置）。
 */
object FufeiCommonDataUtil {

    /*----------------------------- 用户 -----------------------------*/

    @JvmStatic
    fun saveJWT(context: Context, jwt: String?) = Storage.saveString(context, "jwt", jwt)

    /**
     * Empty when no token was saved or null was saved; the API layer then sends no Authorization
     * header.
     */
    @JvmStatic
    fun getJWT(context: Context): String = Storage.getString(context, "jwt")

    @JvmStatic
    fun saveUserName(context: Context, name: String?) = Storage.saveString(context, "userName", name)

    @JvmStatic
    fun getUserName(context: Context): String = Storage.getString(context, "userName")

    @JvmStatic
    fun saveUserId(context: Context, id: String?) = Storage.saveString(context, "userId", id)

    @JvmStatic
    fun getUserId(context: Context): String = Storage.getString(context, "userId")

    @JvmStatic
    fun saveUserAvatar(context: Context, avatar: String?) = Storage.saveString(context, "userAvatar", avatar)

    @JvmStatic
    fun getUserAvatar(context: Context): String = Storage.getString(context, "userAvatar")

    @JvmStatic
    fun saveUserBindPhoneNo(context: Context, phone: String?) = Storage.saveString(context, "userBindPhoneNo", phone)

    @JvmStatic
    fun getUserBindPhoneNo(context: Context): String = Storage.getString(context, "userBindPhoneNo")

    /*----------------------------- 会员 -----------------------------*/

    /** 与 app 登录检测、支付成功时写入的 "isVip" 为同一个值 */
    @JvmStatic
    fun setIsVip(context: Context, isVip: Boolean) = Storage.saveBoolean(context, "isVip", isVip)

    /**
     * false until setIsVip has stored true.
     */
    @JvmStatic
    fun isVip(context: Context): Boolean = Storage.getBoolean(context, "isVip")

    /**
     * A null vip type is stored as 0.
     */
    @JvmStatic
    fun saveUserVipType(context: Context, vipType: Int?) = Storage.saveInt(context, "userVipType", vipType ?: 0)

    @JvmStatic
    fun saveUserVipTypeName(context: Context, name: String?) = Storage.saveString(context, "userVipTypeName", name)

    @JvmStatic
    fun getUserVipTypeName(context: Context): String = Storage.getString(context, "userVipTypeName")

    /** 会员到期时间，永久会员为 "forever" */
    @JvmStatic
    fun saveUserVIPEndDate(context: Context, endDate: String?) = Storage.saveString(context, "userVipEndDate", endDate)

    @JvmStatic
    fun getUserVIPEndDate(context: Context): String = Storage.getString(context, "userVipEndDate")

    /** 会员已过期（有过会员记录） */
    @JvmStatic
    fun saveUserVipExpired(context: Context, expired: Boolean) = Storage.saveBoolean(context, "userVipExpired", expired)

    /** 续费用户：会员已过期的老用户（saveUserVipExpired 保存的值） */
    @JvmStatic
    fun getUserIsRenew(context: Context): Boolean = Storage.getBoolean(context, "userVipExpired")

    /*----------------------------- 配置 -----------------------------*/

    @JvmStatic
    fun saveConfigJson(context: Context, json: String) = Storage.saveString(context, "configJson", json)

    /**
     * The string is later parsed by planConfig as a JSON object keyed by plan id.
     */
    @JvmStatic
    fun savePayPlanConfig(context: Context, payPlan: String) = Storage.saveString(context, "payPlanConfig", payPlan)

    /** 支付方式：custom_data 的 pay，默认 pay_new */
    @JvmStatic
    fun savePayType(context: Context, payType: String) = Storage.saveString(context, "payType", payType)

    /** 新支付（SDK 支付、试用与首月价格套餐）：支付方式为 pay_new */
    @JvmStatic
    fun isNewPay(context: Context): Boolean = Storage.getString(context, "payType") == "pay_new"

    /** 单次购买的套餐 id，逗号分隔 */
    @JvmStatic
    fun saveSinglePayPlanIds(context: Context, ids: String) = Storage.saveString(context, "singlePayPlanIds", ids)

    /**
     * Blank or non-numeric pieces are dropped, e.g. "3, 5,x" gives [3, 5], and an unsaved value
     * gives an empty list.
     */
    @JvmStatic
    fun getSinglePayPlanIds(context: Context): List<Int> =
        Storage.getString(context, "singlePayPlanIds").split(",").mapNotNull { it.trim().toIntOrNull() }

    /** 客服地址 */
    @JvmStatic
    fun saveQidian(context: Context, url: String) = Storage.saveString(context, "qidian", url)

    /** 客服地址（配置 qidian_url） */
    @JvmStatic
    fun getQidian(context: Context): String = Storage.getString(context, "qidian")

    /** 默认支付方式 0 微信 1 支付宝 */
    @JvmStatic
    fun savePayagency(context: Context, agency: String) = Storage.saveString(context, "payagency", agency)

    @JvmStatic
    fun getPayagency(context: Context): String = Storage.getString(context, "payagency")

    /** 可用的支付方式，如 "0,1" */
    @JvmStatic
    fun savePayagency2(context: Context, agencies: String) = Storage.saveString(context, "payagency2", agencies)

    @JvmStatic
    fun getPayagency2(context: Context): String = Storage.getString(context, "payagency2")

    @JvmStatic
    fun saveRedpacketJson(context: Context, json: String) = Storage.saveString(context, "redpacketJson", json)

    /** 配置中的套餐列表；isVipPlan 为 true 时只要会员套餐（is_vip_plan == 1） */
    @JvmStatic
    @JvmOverloads
    fun getPlanList(context: Context, isVipPlan: Boolean = false): MutableList<FufeiCommonPlanBean.PlanData> {
        // Takes plan_list from the stored config and its zh-Hans entry as JSON text, which Gson
        // turns into plan objects.
        val list = try {
            val planListJson = JSONObject(Storage.getString(context, "configJson"))
                .getJSONObject("plan_list").getString("zh-Hans")
            FufeiCommonGsonUtils.fromJson<MutableList<FufeiCommonPlanBean.PlanData>>(planListJson,
                object : TypeToken<MutableList<FufeiCommonPlanBean.PlanData>>() {}.type)
        } catch (e: Exception) {
            // A missing config, a missing key, bad JSON or a null Gson result all give an empty
            // mutable list.
            null
        } ?: mutableListOf()
        // Filtering builds a new list; without isVipPlan the parsed list itself is returned.
        return if (isVipPlan) list.filter { it.is_vip_plan == 1 }.toMutableList() else list
    }

    /*----------------------------- 限时优惠 -----------------------------*/

    @JvmStatic
    fun saveTimeLimitStartTime(context: Context) = Storage.saveLong(context, "timeLimitStartTime", System.currentTimeMillis())

    /**
     * 0 when saveTimeLimitStartTime was never called.
     */
    @JvmStatic
    fun getTimeLimitStartTime(context: Context): Long = Storage.getLong(context, "timeLimitStartTime")

    /** 限时优惠时长（ms），支付配置 time_limit_duration（分钟） */
    @JvmStatic
    fun getTimeLimitDuration(context: Context): Int = (payConfig(context)?.optInt("time_limit_duration") ?: 0) * 60_000

    /** 首页支付限时时长（ms），支付配置 time_limit_indexpay_duration（分钟） */
    @JvmStatic
    fun getIndexPayTimeLimitDuration(context: Context): Int =
        (payConfig(context)?.optInt("time_limit_indexpay_duration") ?: 0) * 60_000

    /**
     * True once start plus duration has passed; e.g. a start at T with a 30-minute setting ends
     * the offer at T + 1,800,000 ms. With no saved start the sum is near zero, and with no pay
     * config the duration is 0, so in both cases the offer reads as over.
     */
    @JvmStatic
    fun getTimeLimitIsOver(context: Context): Boolean =
        getTimeLimitStartTime(context) + getTimeLimitDuration(context) <= System.currentTimeMillis()

    /**
     * Same test, using the index-pay duration.
     */
    @JvmStatic
    fun getIndexPayTimeLimitIsOver(context: Context): Boolean =
        getTimeLimitStartTime(context) + getIndexPayTimeLimitDuration(context) <= System.currentTimeMillis()

    @JvmStatic
    fun saveTimeLimitIndexPay(context: Context, isIndexPay: Boolean) = Storage.saveBoolean(context, "timeLimitIndexPay", isIndexPay)

    @JvmStatic
    fun getTimeLimitIndexPay(context: Context): Boolean = Storage.getBoolean(context, "timeLimitIndexPay")

    @JvmStatic
    fun saveIsShowRenewPage(context: Context, isShow: Boolean) = Storage.saveBoolean(context, "isShowRenewPage", isShow)

    @JvmStatic
    fun isShowRenewPage(context: Context): Boolean = Storage.getBoolean(context, "isShowRenewPage")

    /*----------------------------- 套餐设置（payplan） -----------------------------*/

    /** 开通前是否弹出自动续费提示，默认弹出 */
    @JvmStatic
    fun showAutoRenewDialog(context: Context, planId: Int): Boolean =
        planConfig(context, planId)?.optBoolean("autorenew_dialog", true) ?: true

    /** 自动续费提示样式，2 为说明弹窗 */
    @JvmStatic
    fun getAutoRenewDialogType(context: Context, planId: Int): Int =
        planConfig(context, planId)?.optInt("autorenew_dialog_type", 1) ?: 1

    /** 自动续费说明弹窗确认按钮倒计时（ms），配置为秒 */
    @JvmStatic
    fun getAutoRenewDialogCountdown(context: Context, planId: Int): Long =
        (planConfig(context, planId)?.optLong("autorenew_dialog_countdown") ?: 0L) * 1000L

    /** 购买后是否绑定手机号 */
    @JvmStatic
    fun isBindPhone(context: Context, planId: Int): Boolean =
        planConfig(context, planId)?.optBoolean("bind_phone", false) ?: false

    /**
     * Returns the block under settings named by the saved payType; an unsaved payType, a missing
     * config or no block of that name throws inside and gives null, which makes both time-limit
     * durations 0.
     */
    private fun payConfig(context: Context): JSONObject? = try {
        JSONObject(Storage.getString(context, "configJson")).getJSONObject("settings")
            .getJSONObject(Storage.getString(context, "payType"))
    } catch (e: Exception) {
        null
    }

    /**
     * Looks up the plan id as a string key, e.g. plan 12 reads "12". A missing entry or unparsable
     * JSON gives null, so the plan getters fall back to their defaults: dialog shown, type 1,
     * countdown 0 and no phone binding. A configured countdown of 5 seconds becomes 5000 ms.
     */
    private fun planConfig(context: Context, planId: Int): JSONObject? = try {
        JSONObject(Storage.getString(context, "payPlanConfig")).optJSONObject(planId.toString())
    } catch (e: Exception) {
        null
    }
}
