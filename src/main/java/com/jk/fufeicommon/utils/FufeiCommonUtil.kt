/*
 * A stateless helper object that the host app calls from its Application and Activities. init sets
 * the log flag and resets the stored VIP flag to false each time it runs. startCheckLoginWork
 * schedules FufeiCommonCheckLoginWork through WorkManager. The update methods build their URL from
 * FufeiCommonApiUtil's base URL plus the SOFT value returned by getSoftName. The getters read the
 * application's manifest meta-data and fall back to a default when a key is missing or the lookup
 * throws, while getXySB and getFloat only build text.
 */
package com.jk.fufeicommon.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.jk.fufeicommon.R
import com.jk.fufeicommon.update.UpdateMainManager
import com.jk.fufeicommon.update.UpdateManager
import com.jk.fufeicommon.work.FufeiCommonCheckLoginWork

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

object FufeiCommonUtil{

    //正式环境
    const val APIDOMAIN : String = "https://api.service.example/"

    /**初始化*/
    @JvmStatic
    fun init(context: Application, isDebug: Boolean){
        //保存日志打印
        FufeiCommonLogUtil.init(isDebug)

        //不是会员
        FufeiCommonDataUtil.setIsVip(context, false)
    }

    /**判断是否登录并开始定时获取用户信息*/
    @JvmStatic
    fun startCheckLoginWork(context: Context){
        //停止定时任务
        WorkManager.getInstance(context).cancelAllWorkByTag("fufeicommonCheckLogin")

        //开启定时任务
        val mPeriodicWorkRequest =
            PeriodicWorkRequest.Builder(FufeiCommonCheckLoginWork::class.java, 30L, TimeUnit.MINUTES)
                .setInitialDelay(30L, TimeUnit.MINUTES)
                .setConstraints(Constraints.NONE)
                .addTag("fufeicommonCheckLogin")
                .build()
        // Every job tagged fufeicommonCheckLogin is cancelled first, so repeated calls leave one
        // periodic job rather than stacking several. With the 30-minute initial delay, the first
        // check runs about 30 minutes after this call and then roughly every 30 minutes, with no
        // network or charging constraints.
        WorkManager.getInstance(context).enqueue(mPeriodicWorkRequest)
    }

    /**版本更新*/
    @JvmStatic
    fun checkUpdate(context: Activity){
        // This overload uses UpdateManager's check() flow and sets no download path, unlike the
        // two-argument overload.
        UpdateManager.init()
            .setContext(context)
            .setUpdateUrl("${FufeiCommonApiUtil.getBaseUrl()}api/soft/apk-update-v2?soft=${getSoftName(context)}")
            .check()
    }

    /**版本更新-是否显示加载窗口*/
    fun checkUpdate(context: Activity, isShowProgressDialog: Boolean){
        // True selects UpdateManager and false selects UpdateMainManager. Both query the same URL
        // and store the download under the app's external apkUpdate files directory.
        if(isShowProgressDialog){
            UpdateManager.init()
                .setContext(context)
                .setUpdateUrl("${FufeiCommonApiUtil.getBaseUrl()}api/soft/apk-update-v2?soft=${getSoftName(context)}")
                .setUpdateFilePath(context.getExternalFilesDir("apkUpdate")!!.absolutePath)
                .getVersion()
        }else{
            UpdateMainManager.init()
                .setContext(context)
                .setUpdateUrl("${FufeiCommonApiUtil.getBaseUrl()}api/soft/apk-update-v2?soft=${getSoftName(context)}")
                .setUpdateFilePath(context.getExternalFilesDir("apkUpdate")!!.absolutePath)
                .getVersion()
        }
    }

    /**获取软件名称*/
    @JvmStatic
    fun getSoftName(context: Context): String {
        // A missing SOFT key gives "" through the elvis operator. Any failed lookup, including a
        // null meta-data bundle, is swallowed and also yields "", which then becomes the soft
        // parameter of the update URL.
        try {
            return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.getString("SOFT")
                ?: ""
        } catch (e: Exception) {

        }
        return ""
    }
    /**获取企业名称，为空时返回page*/
    @JvmStatic
    fun getCompanyChannel(context: Context): String {
        // A missing key, an empty value and any exception all fall back to "page", so this getter
        // never returns an empty string.
        try {
            return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.getString("COMPANY_CHANNEL")
                ?.takeIf { it.isNotEmpty() } ?: "page"
        } catch (e: Exception) {

        }
        return "page"
    }
    /**获取渠道名称*/
    @JvmStatic
    fun getChannelName(context: Context): String {
        try {
            // This follows the same pattern as getSoftName: an absent key or a failed lookup
            // returns "".
            return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL")
                ?: ""
        } catch (e: Exception) {

        }
        return ""
    }

    /**获取微信app id*/
    @JvmStatic
    fun getWxAppId(context: Context): String {
        try {
            return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.getString("WX_APPID")
                ?: ""
        } catch (e: Exception) {

        }
        return ""
    }

    /**是否是手机号登录*/
    @JvmStatic
    fun getIsPhoneLogin(context: Context): Boolean {
        try {
            // Bundle.getBoolean returns false for an absent key, so a missing IS_PHONE_LOGIN and a
            // failed lookup both mean false.
            return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.getBoolean("IS_PHONE_LOGIN")
        } catch (e: Exception) {

        }
        return false
    }

    /**手机号登录-key*/
    fun getPhoneLoginKey(context: Context): String {
        try {
            return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.getString("PHONE_LOGIN_KEY")
                ?: ""
        } catch (e: Exception) {

        }
        return ""
    }

    /**手机号登录-token*/
    fun getPhoneLoginToken(context: Context): String {
        try {
            return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.getString("PHONE_LOGIN_TOKEN")
                ?: ""
        } catch (e: Exception) {

        }
        return ""
    }

    /**获取app 名称*/
    @JvmStatic
    fun getAppName(context: Context): String {
        try {
            return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.getString("APP_NAME")
                ?: ""
        } catch (e: Exception) {

        }
        return ""
    }

    /**获取版本*/
    fun getVersion(context: Context): String {
        try {
            // Flag 0 asks for no extra package details, since only versionName is read; errors are
            // printed and turned into "".
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**获取servicerShowBuilder*/
    fun getXySB(mContext : Context, contentText : String): SpannableStringBuilder {
        val servicerShowBuilder = SpannableStringBuilder(contentText)

        // indexOf finds only the first occurrence, so a repeated marker is styled once. The
        // constant 6 is the marker's length including both brackets; for example, a marker found
        // at index 10 gets spans covering 10 up to 16.
        val servicerShowTextIndex1 = contentText.indexOf("《隐私政策》")

        if(servicerShowTextIndex1 != -1) {
            // The click span and the accent colour cover the same range; 1 is passed for this
            // marker and 2 for the second one.
            val clickSpan = MyClickSpan(mContext, 1)
            servicerShowBuilder.setSpan(clickSpan, servicerShowTextIndex1, (servicerShowTextIndex1 + 6),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            servicerShowBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorAccent
                    )
                ),
                servicerShowTextIndex1,
                (servicerShowTextIndex1 + 6),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Each marker is handled on its own, so text with either, both or neither marker works;
        // with neither marker the builder returns with no spans.
        val servicerShowTextIndex2 = contentText.indexOf("《用户协议》")

        if(servicerShowTextIndex2 != -1) {
            val clickSpan = MyClickSpan(mContext, 2)
            servicerShowBuilder.setSpan(clickSpan, servicerShowTextIndex2, (servicerShowTextIndex2 + 6),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            servicerShowBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorAccent
                    )
                ),
                servicerShowTextIndex2,
                (servicerShowTextIndex2 + 6),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return servicerShowBuilder
    }

    /**
     * 获取小数点后一位还是两位的字符串*/
    @JvmStatic
    fun getFloat(amount: Int): String {
        var amountText = ""
        // The amount is counted in hundredths. 1200 returns "12" here, 1250 falls to the 0.0
        // pattern as "12.5", and 1234 uses the 0.00 pattern as "12.34".
        if (amount % 100 == 0) {
            amountText = "" + (amount / 100).toString()
        } else {
            if (amount % 10 == 0) {
                val decimalFormat = DecimalFormat("0.0")
                amountText = decimalFormat.format(amount / 100f)
            } else {
                val decimalFormat = DecimalFormat("0.00")
                amountText = decimalFormat.format(amount / 100f)
            }
        }
        return amountText
    }

}
