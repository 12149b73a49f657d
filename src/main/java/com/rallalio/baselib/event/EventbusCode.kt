/*
 * Integer codes for EventMessage that name which event a message carries.
 */
package com.rallalio.baselib.event

object EventbusCode {
    /** 打开短剧页 */
    const val OPEN_SHORT_PLAY = 1001
}
