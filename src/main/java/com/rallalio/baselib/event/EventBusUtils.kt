/*
 * Thin wrapper over the default EventBus; register and unregister first check whether the
 * subscriber is registered.
 */
package com.rallalio.baselib.event

import org.greenrobot.eventbus.EventBus

/**
 * 事件总线：与 fufeicommon 共用 EventBus.getDefault()
 */
object EventBusUtils {

    fun register(subscriber: Any) {
        // EventBus throws on a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
