/*
 * Draws the window behind transparent system bars. setTopInsets and setBottomInsets then add the
 * status bar or navigation bar height to a view's padding each time insets are dispatched.
 */
package com.rallalio.baselib.util

import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 沉浸式系统栏：内容延伸到透明的状态栏、导航栏之下，再按需给视图留出系统栏的距离
 */
object SystemBarUtil {

    fun immersiveStatusBar(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    fun immersiveNavigationBar(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.TRANSPARENT
    }

    /** @param light true 时导航栏按钮为浅色 */
    fun setNavigationBarBtnColor(window: Window, light: Boolean) {
        // Inverted because the flag asks for dark buttons on a light bar: light = true sets it
        // false.
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightNavigationBars = !light
    }

    /** 顶部留出状态栏高度 */
    fun setTopInsets(view: View) {
        // The padding is read once, so repeated dispatches do not add up: 16 px of padding with a
        // 24 px bar gives 40 px every time, not 40 and then 64.
        val top = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(v.paddingLeft, top + bar.top, v.paddingRight, v.paddingBottom)
            insets
        }
    }

    /** 底部留出导航栏高度 */
    fun setBottomInsets(view: View) {
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom + bar.bottom)
            insets
        }
    }
}
