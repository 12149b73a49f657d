package com.jk.fufeicommon

import androidx.startup.InitializationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.jk.fufeicommon.ApiTestSupport.next
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil as Data
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils
import com.jk.fufeicommon.work.FufeiCommonCheckLoginWork
import com.jk.standin.ApiStandIn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FufeiCommonCheckLoginWorkTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Int>()

    @Subscribe
    fun on(event: FufeiCommonEventMessage<Any?>) {
        events.add(event.code)
    }

    /** WorkManager runs the check-login work once, as each periodic run does. */
    private fun runWork(until: () -> Boolean) {
        // Robolectric starts no content provider: start the manifest's androidx.startup provider, as the app's
        // process would (WorkManager is initialised once per JVM, so only when an earlier test has not)
        if (runCatching { WorkManager.getInstance(ctx) }.isFailure) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.jk.shortplay.androidx-startup")
        }
        val request = OneTimeWorkRequest.from(FufeiCommonCheckLoginWork::class.java)
        val workManager = WorkManagerImpl.getInstance(ctx)
        workManager.enqueue(request)
        // Robolectric's ApplicationInfo has no process name, so WorkManager's greedy scheduler holds the work back
        // as if in another process; its processor is handed the work as that scheduler would
        workManager.startWork(request.stringId)
        ApiTestSupport.await("the check-login work", until)
    }

    @Test
    fun checkLoginWork_keepsALiveLoginWithANewJwt_clearsAnExpiredOneAndPostsLoginOverdue() {
        ApiTestSupport.reset()
        EventBus.getDefault().register(this)
        val req = FufeiCommonHttpRequest()
        assertTrue(FufeiCommonLoginUtils.loginSuccess(ctx, req.weixinLoginData.next { req.passwordLogin(ctx, "demo", "123456") }!!, false))
        val jwt = Data.getJWT(ctx)
        ApiStandIn.advanceClock(24L * 3600 * 1000)
        runWork { Data.getJWT(ctx) != jwt }
        assertTrue(Data.getJWT(ctx).isNotEmpty())
        assertEquals("演示用户", Data.getUserName(ctx))

        ApiStandIn.advanceClock(8L * 24 * 3600 * 1000)
        events.clear()
        runWork { events.isNotEmpty() }
        assertEquals(listOf(FufeiCommonEventbusCode.LOGIN_OVERDUE), events)
        assertTrue(Data.getJWT(ctx).isEmpty())
        assertTrue(Data.getUserName(ctx).isEmpty())
        assertFalse(Data.isVip(ctx))
        EventBus.getDefault().unregister(this)
    }
}
