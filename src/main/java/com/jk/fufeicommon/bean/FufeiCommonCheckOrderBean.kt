/*
 * Holds the order check reply; every field starts at 0 or "", and data starts at null.
 */
package com.jk.fufeicommon.bean

/**
 * 订单验证返回：end_date 为空表示未支付
 */
class FufeiCommonCheckOrderBean {
    var code = 0
    var msg = ""
    var data: Data? = null

    class Data {
        var end_date = ""
        var now_date = ""
        var plan_id = 0
        var viptype = 0
        var vipname = ""
        var forever = 0
    }
}
