/*
 * Pages pick out their own failures by comparing the methodName text, such as "phoneLogin".
 */
package com.jk.fufeicommon.bean

/**
 * 网络请求错误：methodName 为出错的请求名（getConfig、checkLogin…），error 为错误信息
 */
class FufeiCommonHttpErrorBean {
    var methodName = ""
    var error = ""
}
