/*
 * Default methods that turn resource ids into strings, colours and drawables, and that look up
 * system services. Every lookup goes through the one context the implementer supplies, and nothing
 * is cached, so each call asks that context again.
 */
package com.rallalio.baselib.action

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 *    desc   : 资源 Action
 */
interface ResourcesAction {
    /**
     * Every default method below reads through this context, so it must be usable whenever any of
     * them is called.
     */
    val context: Context

    /**
     * 获取资源对象
     */
    fun getResources(): Resources = context.resources

    /**
     * 获取 string 文件中配置的字符串（[R.string]）
     */
    fun getString(id: Int): String = context.getString(id)

    /**
     * 获取 string 文件中配置的字符串
     */
    fun getString(id: Int, vararg formatArgs: Any): String = getResources().getString(id, *formatArgs)

    /**
     * 获取 colors 文件中配置的颜色（[R.color]）
     */
    fun getColor(id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * 获取 drawables 文件中配置的 Drawable（[R.drawable]）
     */
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /**
     * 获取系统服务
     */
    fun <S : Any> getSystemService(serviceClass: Class<S>): S {
        // If the platform returns no service of that class, this throws instead of returning null.
        return ContextCompat.getSystemService(context, serviceClass)!!
    }

}
