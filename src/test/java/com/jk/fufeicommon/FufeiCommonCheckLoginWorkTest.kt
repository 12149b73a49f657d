/*
 * Drives the check-login worker directly, outside WorkManager's scheduler, against ApiStandIn's
 * server clock to show both outcomes of a periodic run. The test logs in by password and advances
 * the clock one day. It then runs the worker until the stored JWT changes, advances eight more
 * days and runs it again until an EventBus event arrives. The test instance subscribes itself, so
 * `events` collects the code of every FufeiCommonEventMessage posted while it is registered.
 */
package com.jk.fufeicommon

import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class FufeiCommonCheckLoginWorkTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Int>()
    /**
     * A single thread backs both the worker's background executor and its task executor, so the
     * work's own steps run one after another on it.
     */
    private val executor = Executors.newSingleThreadExecutor()

    @Subscribe
    fun on(event: FufeiCommonEventMessage<Any?>) {
        events.add(event.code)
    }

    /** Runs the check-login work once, created with the parameters WorkManager gives each periodic run. */
    private fun runWork(until: () -> Boolean) {
        // WorkManager itself is initialised once per JVM, with an earlier test's Application as its context
        val factory = WorkerFactory.getDefaultWorkerFactory()
        // Each call gets a fresh random id, empty input data, a one-entry tag list and run attempt
        // 0. The two trailing lambdas answer progress and foreground requests with futures that
        // are never set.
        val params = WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY, listOf("fufeicommonCheckLogin"),
            WorkerParameters.RuntimeExtras(), 0, executor, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        // The default factory creates the worker from its class name. startWork() is only started
        // here: completion is judged by the `until` condition, not by the future it returns.
        factory.createWorkerWithDefaultFallback(ctx, FufeiCommonCheckLoginWork::class.java.name, params)!!.startWork()
        ApiTestSupport.await("the check-login work", until)
    }

    @Test
    fun checkLoginWork_keepsALiveLoginWithANewJwt_clearsAnExpiredOneAndPostsLoginOverdue() {
        ApiTestSupport.reset()
        EventBus.getDefault().register(this)
        val req = FufeiCommonHttpRequest()
        assertTrue(FufeiCommonLoginUtils.loginSuccess(ctx, req.weixinLoginData.next { req.passwordLogin(ctx, "demo", "123456") }!!, false))
        val jwt = Data.getJWT(ctx)
        // One day later the login still counts as live, so the run should bring back a renewed
        // token. The wait ends as soon as the stored JWT differs from the one read before.
        ApiStandIn.advanceClock(24L * 3600 * 1000)
        runWork { Data.getJWT(ctx) != jwt }
        assertTrue(Data.getJWT(ctx).isNotEmpty())
        assertEquals("演示用户", Data.getUserName(ctx))

        // Eight more days, nine in all, puts the login past its lifetime. The run then clears the
        // JWT, the user name and the VIP flag and posts LOGIN_OVERDUE.
        ApiStandIn.advanceClock(8L * 24 * 3600 * 1000)
        // Drops earlier codes, such as any posted by the login, so the wait and the equality check
        // see only this run's events.
        events.clear()
        runWork { events.isNotEmpty() }
        assertEquals(listOf(FufeiCommonEventbusCode.LOGIN_OVERDUE), events)
        assertTrue(Data.getJWT(ctx).isEmpty())
        assertTrue(Data.getUserName(ctx).isEmpty())
        assertFalse(Data.isVip(ctx))
        EventBus.getDefault().unregister(this)
    }
}
