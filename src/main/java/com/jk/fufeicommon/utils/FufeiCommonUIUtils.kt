/*
 * Reads the display metrics for screen width and converts dp to pixels, adding 0.5 before
 * truncation to round to nearest, e.g. 10 dp at density 2.75 gives 28.
 */
package com.jk.fufeicommon.utils

import android.content.Context

object FufeiCommonUIUtils {
    /** 屏幕宽度(px) */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
