/*
 * Builds share intents for images and files, and saves an image into the device's picture
 * collection. Each path becomes a content URI through uri. start then either pins the intent to
 * one app package or, for the chooser variants, leaves it open, adds the new-task and read-grant
 * flags and launches it. It falls back to a toast when nothing can handle the intent.
 */
package com.jk.fufeicommon.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream

/**
 * 分享（系统分享面板，可指定应用包名）与保存图片到相册。文件通过 FileProvider（${packageName}.fileprovider）给出。
 */
object FufeiCommonShareUtils {

    /** 分享一张图片到微信 */
    @JvmStatic
    fun shareOneImage(context: Context, path: String) = shareImage(context, "com.tencent.mm", path)

    @JvmStatic
    fun shareImage(context: Context, packageName: String, path: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri(context, path))
        start(context, intent, packageName)
    }

    @JvmStatic
    fun shareImages(context: Context, packageName: String, paths: List<String>) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "image/*"
        // Each path gets its own URI; the extra requires an ArrayList.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(paths.map { uri(context, it) }))
        start(context, intent, packageName)
    }

    @JvmStatic
    fun shareFile(context: Context, packageName: String, path: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri(context, path))
        start(context, intent, packageName)
    }

    @JvmStatic
    fun shareFile(context: Context, path: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri(context, path))
        // The chooser wraps the intent, so no package is pinned and the flags are added to the
        // chooser intent itself.
        start(context, Intent.createChooser(intent, "分享"), null)
    }

    @JvmStatic
    fun shareMultipleFile(context: Context, paths: List<String>) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "*/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(paths.map { uri(context, it) }))
        start(context, Intent.createChooser(intent, "分享"), null)
    }

    /** 保存图片到相册，index 区分同一批保存的文件名 */
    @JvmStatic
    fun saveImageToPhoto(context: Context, path: String, index: Int) {
        val file = File(path)
        // e.g. photo.PNG with index 2 becomes IMG_<millis>_2.PNG; a file with no extension gets
        // .jpg.
        val name = "IMG_${System.currentTimeMillis()}_$index.${file.extension.ifEmpty { "jpg" }}"
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
        // Only a png extension, in any case, is labelled image/png; every other extension is
        // labelled image/jpeg.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + if (file.extension.equals("png", true)) "png" else "jpeg")
        // From Android Q the image is inserted through MediaStore under Pictures; if insert
        // returns null, the call ends silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
            context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        } else {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            dir.mkdirs()
            val target = File(dir, name)
            FileOutputStream(target).use { out -> file.inputStream().use { it.copyTo(out) } }
            // The scan broadcast makes the copied file appear in the gallery on these older
            // versions.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)))
        }
    }

    /**
     * The file must lie under a path declared for the <packageName>.fileprovider provider, or
     * getUriForFile throws; this runs before start, so that exception reaches the caller.
     */
    private fun uri(context: Context, path: String): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))

    private fun start(context: Context, intent: Intent, packageName: String?) {
        if (packageName != null) intent.setPackage(packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // Covers a missing target app as well as any other launch error.
            FufeiCommonToastUtil.toast(context, "未安装该应用")
        }
    }
}
