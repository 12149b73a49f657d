/*
 * Sends each API call as a form POST on a shared pool of daemon threads and delivers the result to
 * the caller's callback on the main thread. Every public method only picks a path and parameters
 * and hands them to post, which adds the soft name, reads the stored JWT, encodes the body, runs
 * the request and posts success or fail. For the H5 order, the caller's map goes first, so plan_id
 * and agency replace same-named keys and a null map sends only those fields. Success means any 2xx
 * status with its body text; any other status or any exception goes to fail.
 */
package com.jk.fufeicommon.utils

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.jk.fufeicommon.interfaces.FufeiCommonHttpCallback

import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * 接口请求：在后台线程发出 POST（表单），回调在主线程。已登录时带上保存的 JWT（Authorization: Bearer），
 * 每个请求带上软件名 soft。地址为 FufeiCommonUtil.APIDOMAIN，系统属性 fufeicommon.api.url 可改为别的服务。
 */
object FufeiCommonApiUtil {

    /**
     * The cached pool reuses idle threads and grows as needed; daemon threads do not keep the
     * process alive.
     */
    private val executor = Executors.newCachedThreadPool { r -> Thread(r, "fufeicommon-api").apply { isDaemon = true } }

    /**
     * Read on every request, so changing the property affects the next call; the path is appended
     * directly, so the base must end with a slash.
     */
    @JvmStatic
    fun getBaseUrl(): String = System.getProperty("fufeicommon.api.url", FufeiCommonUtil.APIDOMAIN)!!

    /**获取配置*/
    fun apiGetConfig(context: Context, callback: FufeiCommonHttpCallback) =
        post(context, "api/soft/config", mapOf(), callback)

    /**检测登录，返回用户与会员信息*/
    fun apiCheckLogin(context: Context, callback: FufeiCommonHttpCallback) =
        post(context, "api/user/check-login", mapOf(), callback)

    /**H5 支付下单*/
    fun apiGetPayH5(context: Context, planId: String, agency: String, map: HashMap<String, String>?, callback: FufeiCommonHttpCallback) =
        post(context, "api/pay/h5", (map ?: mapOf()) + mapOf("plan_id" to planId, "agency" to agency), callback)

    /**支付宝签约下单，isTrial 1 试用 0 首月价格*/
    fun apiGetAlipaySign(context: Context, planId: String, isTrial: String, additionPlanIds: String, callback: FufeiCommonHttpCallback) =
        post(context, "api/pay/alipay-sign",
            mapOf("plan_id" to planId, "is_trial" to isTrial, "addition_plan_ids" to additionPlanIds), callback)

    /**SDK 支付下单，payType 0 微信 1 支付宝*/
    fun apiGetSdkPay(context: Context, planId: String, payType: Int, additionPlanIds: String, callback: FufeiCommonHttpCallback) =
        post(context, "api/pay/sdk",
            mapOf("plan_id" to planId, "pay_type" to payType.toString(), "addition_plan_ids" to additionPlanIds), callback)

    /**上报 SDK 支付成功*/
    fun paySuccess(context: Context, orderId: String, type: Int, callback: FufeiCommonHttpCallback) =
        post(context, "api/pay/success", mapOf("order_id" to orderId, "type" to type.toString()), callback)

    /**订单验证*/
    fun apiCheckOrder(context: Context, orderId: String, callback: FufeiCommonHttpCallback) =
        post(context, "api/pay/check-order", mapOf("order_id" to orderId), callback)

    /**微信登录*/
    fun apiLoginWeixin(context: Context, code: String, callback: FufeiCommonHttpCallback) =
        post(context, "api/user/login-weixin", mapOf("code" to code), callback)

    /**一键登录*/
    fun apiUverifyLogin(context: Context, token: String, callback: FufeiCommonHttpCallback) =
        post(context, "api/user/login-uverify", mapOf("token" to token), callback)

    /**一键绑定手机号*/
    fun apiUverifyBindPhone(context: Context, token: String, callback: FufeiCommonHttpCallback) =
        post(context, "api/user/bind-phone", mapOf("token" to token), callback)

    /**手机号验证码登录*/
    fun apiLoginPhone(context: Context, phone: String, captcha: String, callback: FufeiCommonHttpCallback) =
        post(context, "api/user/login-phone", mapOf("phone" to phone, "captcha" to captcha), callback)

    /**发送验证码*/
    fun apiSendcaptcha(context: Context, phone: String, callback: FufeiCommonHttpCallback) =
        post(context, "api/user/send-captcha", mapOf("phone" to phone), callback)

    /**账号密码登录*/
    fun apiUserLogin(context: Context, username: String, password: String, callback: FufeiCommonHttpCallback) =
        post(context, "api/user/login", mapOf("username" to username, "password" to password), callback)

    /**签约消息*/
    fun apiAgreementMessages(context: Context, callback: FufeiCommonHttpCallback) =
        post(context, "api/user/sign-messages", mapOf(), callback)

    /**
     * Everything up to execute runs on the caller's thread, so the JWT, body and URL are fixed
     * here and a token saved afterwards does not affect this request.
     */
    private fun post(context: Context, path: String, params: Map<String, String>, callback: FufeiCommonHttpCallback) {
        // Uses the application context so the background task holds no Activity, and falls back to
        // the given context when that is null.
        val appContext = context.applicationContext ?: context
        val jwt = FufeiCommonDataUtil.getJWT(appContext)
        // soft is added after params, so it replaces any soft key a caller passes; each key and
        // value is URL-encoded as UTF-8, e.g. phone "138 000" becomes phone=138+000&soft=<name>.
        val body = (params + ("soft" to FufeiCommonUtil.getSoftName(appContext))).entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        val url = getBaseUrl() + path
        val handler = Handler(Looper.getMainLooper())
        executor.execute {
            var json: String? = null
            var error = ""
            try {
                val conn = URL(url).openConnection() as HttpURLConnection
                // Both timeouts are 15 seconds; when one expires it throws, and the error goes to
                // fail.
                conn.connectTimeout = 15000
                conn.readTimeout = 15000
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                // The Authorization header is sent only when a JWT has been saved; an empty stored
                // token means an anonymous request.
                if (jwt.isNotEmpty()) conn.setRequestProperty("Authorization", "Bearer $jwt")
                conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                val code = conn.responseCode
                // Non-2xx replies are read from errorStream so the server's message reaches fail;
                // a null stream gives empty text.
                val stream = if (code in 200..299) conn.inputStream else conn.errorStream
                val text = stream?.use { s ->
                    val out = ByteArrayOutputStream()
                    s.copyTo(out)
                    out.toString("UTF-8")
                } ?: ""
                conn.disconnect()
                // e.g. status 401 with body X yields fail("HTTP 401 X"); a 200 reply goes to
                // success even if its JSON carries an error code.
                if (code in 200..299) json = text else error = "HTTP $code $text"
            } catch (e: Exception) {
                // Covers connection, timeout and I/O errors; the message is the exception's
                // toString.
                error = e.toString()
            }
            // Printed only when debug logging is on.
            FufeiCommonLogUtil.e("FufeiCommonApiUtil", "$path -> ${json ?: error}")
            handler.post {
                // json is a captured var, so the compiler cannot smart-cast it; the null check
                // just before it means the !! cannot throw here.
                if (json != null) callback.success(json!!) else callback.fail(error)
            }
        }
    }
}
