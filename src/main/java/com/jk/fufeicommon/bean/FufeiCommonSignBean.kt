/*
 * The reply carries a list of messages; data starts as null, not as an empty list.
 */
package com.jk.fufeicommon.bean

/**
 * 签约（自动续费协议）消息列表
 */
class FufeiCommonSignBean {
    var code = 0
    var msg = ""
    var data: MutableList<Data>? = null

    class Data {
        var id = ""
        var title = ""
        var message = ""
        var date = ""
    }
}
