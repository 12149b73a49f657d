/*
 * Stores the Application and its context in companion fields during onCreate, so code without a
 * Context can reach them.
 */
package com.rallalio.baselib.base

import android.app.Application
import android.content.Context

/**
 * 基础 Application：保存全局的 Application 与 Context，供 Room、Glide 等在任意处使用
 */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        context = applicationContext
    }

    companion object {
        /**
         * Reading either field before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        private lateinit var application: Application

        fun getApplication(): Application = application
    }
}
