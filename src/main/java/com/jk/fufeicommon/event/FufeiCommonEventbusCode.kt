package com.jk.fufeicommon.event

/**
 * Subscribers match on these numbers, so each value must stay unique and unchanged.
 */
object FufeiCommonEventbusCode {
    /** 微信登录授权成功，data 为 code */
    const val LOGIN = 2001
    /** 微信登录取消 */
    const val LOGIN_CANCEL = 2002
    /** 微信登录失败，data 为错误信息 */
    const val LOGIN_ERROR = 2003
    /** 登录成功 */
    const val LOGIN_SUCCESS = 2004
    /** 登录过期 */
    const val LOGIN_OVERDUE = 2005
    /** 会员过期 */
    const val VIP_EXPIRED = 2006
    /** 支付成功 */
    const val PAY_SUCCESS = 2007
    /** 微信支付成功 */
    const val PAY_WECHAT_SUCCESS = 2008
    /** 微信支付失败 */
    const val PAY_WECHAT_FAIL = 2009
    /** 微信支付取消 */
    const val PAY_WECHAT_CANCEL = 2010
    /** 我的页面返回 */
    const val MINE_BACK = 2011
    /** 我的页面开通会员 */
    const val MINE_GOVIP = 2012
    /** 我的页面自定义按钮，data 为 key */
    const val MINE_BUTTON_CLICK = 2013
}
