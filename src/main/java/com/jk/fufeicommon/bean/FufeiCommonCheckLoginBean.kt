/*
 * Holds the login reply in mutable fields. Numbers start at 0 and the strings in User and Vip
 * start at "", while jwt, the phone and the nested objects start at null until filled.
 */
package com.jk.fufeicommon.bean

/**
 * 登录 / 检测登录返回：code 200 成功，403 登录过期
 */
class FufeiCommonCheckLoginBean {
    var code = 0
    var msg = ""
    var data: Data? = null

    class Data {
        /**
         * Nullable, unlike the User strings, so an unset token stays null rather than "".
         */
        var jwt: String? = null
        var user: User? = null
        //当前会员，没有或已过期为null
        var vip: Vip? = null
        //过期的会员记录
        var historyVip: Vip? = null
        //绑定的手机号
        var notice_phone_no: String? = null
    }

    class User {
        var id = ""
        var nickname = ""
        var avatar = ""
    }

    class Vip {
        //1 有效
        var status = 0
        var plan_id = 0
        //yyyy-MM-dd HH:mm:ss
        var now_date = ""
        var expired_at = ""
        var viptype = 0
        var vipname = ""
        //1 永久
        var forever = 0
    }
}
