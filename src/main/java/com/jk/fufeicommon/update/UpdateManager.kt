/*
 * Checks a server for a newer app version, asks the user, downloads the package and opens the
 * system installer. Configure it with the chained setters, at least setContext, then call check or
 * getVersion. Both run request, which fetches the version JSON on a new thread and returns to the
 * main thread through the shared main-looper handler. A confirmed dialog leads to download, which
 * streams the file into updateFilePath on another thread, posts progress, and hands the finished
 * file to install. Subclasses only change showProgress.
 */
package com.jk.fufeicommon.update

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.content.FileProvider

import com.jk.fufeicommon.utils.FufeiCommonToastUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil

import org.json.JSONObject

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * 版本更新：请求更新地址，服务器版本比当前版本新时弹窗提示，确认后把安装包下载到指定目录并打开安装。
 * 更新地址返回 {code:200, data:{version, content, force, url}}。
 * 下载时显示进度窗口；check() 在已是最新版本时也会提示。
 */
open class UpdateManager {

    companion object {
        @JvmStatic
        fun init(): UpdateManager = UpdateManager()
    }

    /**
     * Without it request returns at once and nothing happens, so setContext must come before check
     * or getVersion.
     */
    protected var context: Activity? = null
    /**
     * Fetched as-is with a plain GET; an empty or malformed URL makes the fetch throw, which is
     * then reported like a failed check.
     */
    protected var updateUrl = ""
    /**
     * Left empty, it is filled on the first request with the app's external files subfolder
     * apkUpdate, or the internal files folder when that is unavailable, and kept for later calls.
     */
    protected var updateFilePath = ""
    /** 下载时是否显示进度窗口 */
    protected open val showProgress = true

    /**
     * Bound to the main looper so results from worker threads reach dialogs and toasts on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun setContext(context: Activity): UpdateManager {
        this.context = context
        return this
    }

    fun setUpdateUrl(url: String): UpdateManager {
        this.updateUrl = url
        return this
    }

    /** 安装包保存目录 */
    fun setUpdateFilePath(path: String): UpdateManager {
        this.updateFilePath = path
        return this
    }

    /** 检查更新（用户点击），已是最新版本时提示 */
    fun check() {
        request(true)
    }

    /** 获取服务器版本，有新版本时提示更新 */
    fun getVersion() {
        request(false)
    }

    /**
     * tellLatest decides whether a failed fetch or an up-to-date version is reported; the silent
     * variant only reacts to a newer version.
     */
    private fun request(tellLatest: Boolean) {
        val activity = context ?: return
        if (updateFilePath.isEmpty()) {
            updateFilePath = activity.getExternalFilesDir("apkUpdate")?.absolutePath ?: activity.filesDir.absolutePath
        }
        Thread {
            val info = try {
                val json = URL(updateUrl).openStream().use { it.readBytes().toString(Charsets.UTF_8) }
                val jo = JSONObject(json)
                // A code other than 200, a missing data object, a network error or bad JSON all
                // end as null, which the UI step treats as failure.
                if (jo.optInt("code") == 200) jo.getJSONObject("data") else null
            } catch (e: Exception) {
                null
            }
            handler.post {
                // The activity may have closed while the request ran, so the result is dropped
                // rather than shown on a finishing activity.
                if (activity.isFinishing) return@post
                // Only a strictly newer server version opens the dialog; equal or older versions
                // fall through to the toast, which check shows and getVersion suppresses.
                if (info != null && isNewer(info.optString("version"), FufeiCommonUtil.getVersion(activity))) {
                    showUpdateDialog(activity, info)
                } else if (tellLatest) {
                    FufeiCommonToastUtil.toast(activity, if (info == null) "检查更新失败" else "已是最新版本")
                }
            }
        }.start()
    }

    private fun showUpdateDialog(activity: Activity, info: JSONObject) {
        val version = info.optString("version")
        val builder = AlertDialog.Builder(activity)
            .setTitle("发现新版本 $version")
            .setMessage(info.optString("content"))
            .setCancelable(false)
            .setPositiveButton("立即更新") { _, _ -> download(activity, info.optString("url"), version) }
        // With force equal to 1 there is no dismiss button and the dialog is not cancelable, so
        // the only way out is to start the download.
        if (info.optInt("force") != 1) builder.setNegativeButton("以后再说", null)
        builder.show()
    }

    private fun download(activity: Activity, url: String, version: String) {
        @Suppress("DEPRECATION")
        val progressDialog = if (showProgress) ProgressDialog(activity).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setMessage("正在下载新版本…")
            setCancelable(false)
            max = 100
            show()
        } else null
        if (!showProgress) FufeiCommonToastUtil.toast(activity, "正在后台下载新版本")
        // The name joins the soft name and the server version, e.g. version 2.1 gives
        // <softName>_2.1.apk, so downloading the same version again overwrites the earlier file.
        val file = File(updateFilePath, "${FufeiCommonUtil.getSoftName(activity)}_$version.apk")
        Thread {
            val ok = try {
                // The result is ignored; if the folder really cannot be made, opening the output
                // stream fails and the catch reports it.
                File(updateFilePath).mkdirs()
                val conn = URL(url).openConnection() as HttpURLConnection
                // contentLength is -1 when the server sends no length; progress is then never
                // posted and the bar stays at zero.
                val total = conn.contentLength
                conn.inputStream.use { input ->
                    file.outputStream().use { out ->
                        val buffer = ByteArray(8192)
                        var done = 0
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            done += n
                            // Percentage of bytes received, e.g. 500,000 of 2,000,000 bytes gives
                            // 25; one post is queued per buffer read.
                            if (total > 0) handler.post { progressDialog?.progress = done * 100 / total }
                        }
                    }
                }
                conn.disconnect()
                true
            } catch (e: Exception) {
                // Removes the partial file so install never receives a truncated package.
                file.delete()
                false
            }
            handler.post {
                // The dialog is closed before install or the failure toast, whatever the outcome.
                progressDialog?.dismiss()
                if (ok) install(activity, file) else FufeiCommonToastUtil.toast(activity, "下载失败，请稍后重试")
            }
        }.start()
    }

    private fun install(activity: Activity, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets the installer start as its own task, and the read grant lets it open the
        // content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // From Android N, file URIs passed to other apps are rejected, so the package is shared
        // through the authority <packageName>.fileprovider, which must be declared in the manifest
        // and cover updateFilePath.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        } else {
            android.net.Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            // When no app handles the install intent, the user is told where the file was saved
            // instead.
            FufeiCommonToastUtil.toast(activity, "安装包已下载到 ${file.absolutePath}")
        }
    }

    /** 按点分的数字逐段比较版本号 */
    private fun isNewer(server: String, current: String): Boolean {
        // Non-numeric segments count as 0 and the shorter list is padded with zeros; e.g. 1.10
        // against 1.9 compares 10 > 9 and returns true, while 1.2 against 1.2.0 is equal and
        // returns false.
        val a = server.split(".").map { it.toIntOrNull() ?: 0 }
        val b = current.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }
}
