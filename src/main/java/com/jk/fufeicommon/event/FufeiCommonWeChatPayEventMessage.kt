package com.jk.fufeicommon.event

/**
 * 微信支付结果（WXPayEntryActivity 发出），data 为提示文字
 */
class FufeiCommonWeChatPayEventMessage<T>(val code: Int, val data: T?)
