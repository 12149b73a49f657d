/*
 * Helpers for screen size, date formatting and dp-to-pixel conversion; each date call builds its
 * own SimpleDateFormat with the default locale.
 */
package com.qxq.utils

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object QxqUtils {

    /** 屏幕宽度(px) */
    fun getWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** 屏幕高度(px) */
    fun getHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** 当前时间按 pattern 格式化 */
    fun getTime(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())

    /** 今天之后 days 天的日期按 pattern 格式化 */
    fun getDate(days: Int, pattern: String): String {
        val calendar = Calendar.getInstance()
        // Calendar.add rolls over the end of a month or year, and a negative days value goes back.
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time)
    }

    /** 日期字符串转毫秒时间戳，无法解析时为 0 */
    fun date2TimeStamp(date: String?, pattern: String): Long {
        if (date.isNullOrEmpty()) return 0
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(date)?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28 px.
     */
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
