/*
 * Receives the outcome of one API request: the response text on success, or an error message.
 */
package com.jk.fufeicommon.interfaces

/**
 * 网络请求回调（主线程）
 */
interface FufeiCommonHttpCallback {
    fun success(json: String)
    fun fail(error: String)
}
