package com.jk.fufeicommon.bean

/**
 * 支付宝签约 / SDK 支付下单返回
 */
class FufeiCommonAlipayBean {
    var code = 0
    var msg = ""
    /**
     * Null when the response has no data. The "" and 0 defaults apply to absent fields, because
     * the no-arg constructor runs.
     */
    var data: Data? = null

    class Data {
        //订单号
        var id = ""
        //签约跳转地址（首月价格）
        var appSignUrl = ""
        //支付宝SDK orderInfo
        var alipayApp = ""
    }
}
