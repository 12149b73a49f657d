/*
 * Thin wrappers over the default EventBus instance shared with the app.
 */
package com.jk.fufeicommon.event

import org.greenrobot.eventbus.EventBus

/**
 * 事件总线：与 app 共用 EventBus.getDefault()
 */
object FufeiCommonEventBusUtils {

    @JvmStatic
    fun register(subscriber: Any) {
        // The isRegistered checks make repeated register or unregister calls harmless, since
        // EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    @JvmStatic
    fun postSticky(event: Any) {
        // Sticky events stay stored and also reach sticky subscribers registered later.
        EventBus.getDefault().postSticky(event)
    }
}
