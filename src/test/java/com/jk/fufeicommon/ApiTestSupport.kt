package com.jk.fufeicommon

import android.os.Looper
import androidx.lifecycle.LiveData
import com.jk.standin.ApiStandIn
import com.jk.standin.StandInServer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Starts the stand-in server (with the API stand-in) and resets the API's state; waits for main-thread callbacks. */
object ApiTestSupport {
    fun reset() {
        StandInServer.start()
        ApiStandIn.reset()
        EventBus.getDefault().removeAllStickyEvents()
    }

    fun await(what: String, done: () -> Boolean) {
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, so about 10 s plus idle
        // time before the test fails.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** Runs the request and returns the next value the LiveData takes. */
    fun <T> LiveData<T>.next(request: () -> Unit): T? {
        var changes = 0
        val observer = androidx.lifecycle.Observer<T> { changes++ }
        observeForever(observer)
        // observeForever hands over a value that is already set straight away, so the count is
        // reset here and only a change caused by the request is counted.
        changes = 0
        request()
        await("LiveData") { changes > 0 }
        removeObserver(observer)
        return value
    }
}
