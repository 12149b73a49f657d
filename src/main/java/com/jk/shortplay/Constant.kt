/*
 * Shared constants: storage keys for watch counts and VIP display, plus free and VIP viewing caps.
 */
package com.jk.shortplay

object Constant {

    /**
     * 观看次数记忆Key
     * */
    const val WATCH_MAX_KEY = "watch_max"

    /**
     * 免费次数上限
     * */
    const val FREE_MAX = 2

    /**
     * 最大次数
     * */
    const val VIP_MAX = 1000

    /**
     * 是否显示VIP
     * */
    const val IS_SHOW_VIP = "isShowVip"

}
