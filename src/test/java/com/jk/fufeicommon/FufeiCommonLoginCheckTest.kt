/*
 * Exercises checkLogin, checkVip and checkOrder against ApiStandIn's server clock and order store.
 * Tests log in by password and buy plans through getAlipay, then mark the order paid on the server
 * side. They advance the clock to make the JWT or the VIP period lapse. The instance is registered
 * on EventBus around each test to record posted codes. stickyCode() reads the sticky event that
 * the overdue and expired paths leave; reset() removes sticky events, so each test starts with
 * none.
 */
package com.jk.fufeicommon

import com.jk.fufeicommon.ApiTestSupport.next
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil as Data
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils
import com.jk.fufeicommon.utils.Storage
import com.jk.standin.ApiStandIn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FufeiCommonLoginCheckTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val req = FufeiCommonHttpRequest()
    private val events = mutableListOf<Int>()

    @Subscribe
    fun on(event: FufeiCommonEventMessage<Any?>) {
        events.add(event.code)
    }

    @Before
    fun setUp() {
        ApiTestSupport.reset()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    private fun login() {
        val bean = req.weixinLoginData.next { req.passwordLogin(ctx, "demo", "123456") }
        assertTrue(FufeiCommonLoginUtils.loginSuccess(ctx, bean!!, false))
    }

    /** Buys a plan through the SDK-pay order call; the stand-in marks it paid. */
    private fun buy(planId: Int) {
        // getAlipay creates the order on the server, and its id is read from the response. The
        // order stays unpaid until ApiStandIn marks it paid.
        val order = req.alipayBean.next { req.getAlipay(ctx, planId.toString(), "") }!!.data!!.id
        assertTrue(ApiStandIn.markOrderPaid(order))
    }

    /**
     * Null when no sticky FufeiCommonEventMessage is held.
     */
    private fun stickyCode() = EventBus.getDefault().getStickyEvent(FufeiCommonEventMessage::class.java)?.code

    @Test
    fun withoutJwt_checkLoginAndCheckVip_answerFalse() {
        assertEquals(false, req.checkLoginData.next { req.checkLogin(ctx) })
        assertEquals(false, req.checkVipData.next { req.checkVip(ctx) })
    }

    @Test
    fun passwordLogin_storesUserAndJwt_andPostsLoginSuccess() {
        // A wrong password gives a bean that loginSuccess refuses, so nothing is stored and no
        // event is posted.
        assertFalse(FufeiCommonLoginUtils.loginSuccess(ctx,
            req.weixinLoginData.next { req.passwordLogin(ctx, "demo", "wrong") }, false))
        assertTrue(Data.getJWT(ctx).isEmpty())
        login()
        // A JWT has three dot-separated parts: header, payload and signature.
        assertEquals(3, Data.getJWT(ctx).split(".").size)
        assertEquals("演示用户", Data.getUserName(ctx))
        // Only the successful login posted an event; the refused attempt added nothing.
        assertEquals(listOf(FufeiCommonEventbusCode.LOGIN_SUCCESS), events)
        assertFalse(Data.isVip(ctx))
    }

    @Test
    fun withJwt_checkLoginAndCheckVip_readTheServersVip() {
        login()
        assertEquals(false, req.checkVipData.next { req.checkVip(ctx) })
        // Buying plan 2 makes the server report VIP on the next check.
        buy(2)
        assertEquals(true, req.checkVipData.next { req.checkVip(ctx) })
        assertEquals(true, req.checkLoginData.next { req.checkLogin(ctx) })
        // the same "isVip" the app writes and VipUtil reads
        assertTrue(Storage.getBoolean(ctx, "isVip"))
        assertTrue(Data.isVip(ctx))
    }

    @Test
    fun expiredJwt_checkLogin_clearsUserAndPostsStickyLoginOverdue() {
        login()
        buy(2)
        // Stores the server's VIP state before the clock moves, so the later clearing of the VIP
        // flag can be seen.
        req.checkLoginData.next { req.checkLogin(ctx) }
        // Eight days puts the JWT past its lifetime.
        ApiStandIn.advanceClock(8L * 24 * 3600 * 1000)
        // a VIP check leaves the user alone
        assertEquals(false, req.checkVipData.next { req.checkVip(ctx) })
        assertTrue(Data.getJWT(ctx).isNotEmpty())
        assertNull(stickyCode())

        // Unlike checkVip, checkLogin on the expired JWT clears the stored user and leaves a
        // sticky LOGIN_OVERDUE.
        assertEquals(false, req.checkLoginData.next { req.checkLogin(ctx) })
        assertEquals(FufeiCommonEventbusCode.LOGIN_OVERDUE, stickyCode())
        assertTrue(Data.getJWT(ctx).isEmpty())
        assertTrue(Data.getUserName(ctx).isEmpty())
        assertFalse(Data.isVip(ctx))
    }

    @Test
    fun expiredVip_isNoLongerVip_marksRenewAndPostsVipExpired() {
        // The renew-page flag is set before the VIP lapses. With it set, the lapse marks the user
        // as renewing.
        Data.saveIsShowRenewPage(ctx, true)
        login()
        buy(4) // one day
        assertEquals(true, req.checkLoginData.next { req.checkLogin(ctx) })
        // Two days passes plan 4's one-day period. The false from checkLogin here therefore comes
        // with a sticky VIP_EXPIRED rather than LOGIN_OVERDUE.
        ApiStandIn.advanceClock(2L * 24 * 3600 * 1000)
        assertEquals(false, req.checkLoginData.next { req.checkLogin(ctx) })
        assertFalse(Data.isVip(ctx))
        assertTrue(Data.getUserIsRenew(ctx))
        assertEquals(FufeiCommonEventbusCode.VIP_EXPIRED, stickyCode())
    }

    @Test
    fun checkOrder_staysUnpaidUntilTheTestMarksItPaid() {
        login()
        val order = req.alipayBean.next { req.getAlipay(ctx, "1", "") }!!.data!!.id
        // Reporting the payment from the client does not mark the order paid: end_date stays empty
        // until ApiStandIn.markOrderPaid runs.
        req.paySuccess(ctx, order, 1)
        assertEquals("", req.checkOrderData.next { req.checkOrder(ctx, order) }!!.data!!.end_date)
        ApiStandIn.markOrderPaid(order)
        val paid = req.checkOrderData.next { req.checkOrder(ctx, order) }!!.data!!
        assertTrue(paid.end_date.isNotEmpty())
        assertEquals(1, paid.plan_id)
    }
}
