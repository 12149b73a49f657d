/*
 * Bus event carrying a FufeiCommonEventbusCode value and optional, possibly null, data.
 */
package com.jk.fufeicommon.event

class FufeiCommonEventMessage<T>(val code: Int, val data: T?)
