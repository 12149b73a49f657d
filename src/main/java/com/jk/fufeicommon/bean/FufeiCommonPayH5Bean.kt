/*
 * PayH5Observer treats an empty url as a failed order.
 */
package com.jk.fufeicommon.bean

/**
 * H5 支付下单返回：data.url 为支付页面
 */
class FufeiCommonPayH5Bean {
    var code = 0
    var msg = ""
    var data: Data? = null

    class Data {
        //订单号
        var id = ""
        var url = ""
    }
}
