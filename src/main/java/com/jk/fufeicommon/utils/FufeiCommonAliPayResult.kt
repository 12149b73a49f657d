/*
 * Copies the resultStatus, result and memo entries from a payment SDK result map; a null map or a
 * missing key leaves that field null.
 */
package com.jk.fufeicommon.utils

/**
 * 支付宝 PayTask.payV2 的返回：resultStatus 为 9000 表示支付成功
 */
class FufeiCommonAliPayResult(rawResult: Map<String?, String?>?) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null

    init {
        if (rawResult != null) {
            resultStatus = rawResult["resultStatus"]
            result = rawResult["result"]
            memo = rawResult["memo"]
        }
    }

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
