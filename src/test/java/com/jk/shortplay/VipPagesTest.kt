package com.jk.shortplay

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jk.fufeicommon.ApiTestSupport
import com.jk.fufeicommon.ApiTestSupport.next
import com.jk.fufeicommon.R
import com.jk.fufeicommon.dialog.FufeiCommonAutoRenewExplainDialog
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog
import com.jk.fufeicommon.dialog.pay_dialog.FufeiCommonPaySuccessDialog
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils
import com.jk.shortplay.ui.activity.VipPaymentActivity
import com.jk.shortplay.ui.activity.VipWelcomeActivity
import com.jk.shortplay.wxapi.WXPayEntryActivity
import com.jk.standin.ApiStandIn
import com.jk.standin.WeChatStandIn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The VIP pages against the API stand-in: plans, pay method, login gate, orders that stay unpaid until the test pays them. */
@RunWith(RobolectricTestRunner::class)
class VipPagesTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val req = FufeiCommonHttpRequest()
    /**
     * Codes of every FufeiCommonEventMessage delivered while the test is registered; the tests
     * look in it for PAY_SUCCESS.
     */
    private val events = mutableListOf<Int>()
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Subscribe
    fun on(event: FufeiCommonEventMessage<Any?>) {
        events.add(event.code)
    }

    @Before
    fun setUp() {
        ApiTestSupport.reset()
        EventBus.getDefault().register(this)
        // Loads the config before any page opens; the plans and defaults asserted below come from
        // it.
        req.configData.next { req.getConfig(ctx) }
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        opened.forEach { it.destroy() } // VipBaseActivity leaves the bus in onDestroy
    }

    private fun login() {
        assertTrue(FufeiCommonLoginUtils.loginSuccess(ctx, req.weixinLoginData.next { req.passwordLogin(ctx, "demo", "123456") }!!, false))
    }

    private fun <T : Activity> open(cls: Class<T>): ActivityController<T> {
        val c = Robolectric.buildActivity(cls).setup()
        opened.add(c)
        // setup runs the activity up to resumed, and the idle lets its posted main-thread work run
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle()
        return c
    }

    /**
     * All of these lookups are scoped to the payView subtree.
     */
    private fun Activity.plans(): RecyclerView = findViewById<View>(R.id.payView).findViewById(R.id.planRecyclerView)
    private fun Activity.tap(id: Int) = findViewById<View>(R.id.payView).findViewById<View>(id).performClick()
    private fun Activity.checked(id: Int) = findViewById<View>(R.id.payView).findViewById<CheckBox>(id).isChecked
    private fun RecyclerView.tapPlan(position: Int) {
        // measure(0, 0) is an UNSPECIFIED spec in both directions. The 2000x400 layout gives the
        // list room to bind a holder at the position, otherwise the !! throws.
        measure(0, 0); layout(0, 0, 2000, 400)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun planOf(order: String) = req.checkOrderData.next { req.checkOrder(ctx, order) }!!.data!!

    @Test
    fun plansListed_defaultSelected_planAndMethodChosen_payWithoutLoginOpensLogin() {
        val a = open(VipPaymentActivity::class.java).get()
        assertEquals(5 + 1, a.plans().adapter!!.itemCount) // 5 plans and the footer
        // plan 2 is the config's default: its explain text labels the pay button; pay_default "1" is Alipay
        assertEquals("一年畅看全部短剧", a.findViewById<View>(R.id.payView).findViewById<TextView>(R.id.payText).text.toString())
        assertTrue(a.checked(R.id.ali))
        assertEquals("1", a.mAgency)
        // Plan 0 and WeChat are chosen first; the login gate still comes before any order.
        a.plans().tapPlan(0)
        a.tap(R.id.wxLayout)
        assertTrue(a.checked(R.id.wx))
        // mAgency follows the checked method: "1" with Alipay and "0" once WeChat is tapped.
        assertEquals("0", a.mAgency)
        a.tap(R.id.payLayout)
        assertEquals(FufeiCommonLoginDialog::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(ApiStandIn.orderIds().isEmpty())
    }

    @Test
    fun loggedIn_alipayOrderStaysUnpaid_thenPaidOrderClosesPageOnOpen() {
        login()
        val a = open(VipPaymentActivity::class.java).get()
        // Pays with the defaults: plan 2 and Alipay.
        a.tap(R.id.payLayout)
        // A toast is taken as the sign that the Alipay step has answered.
        ApiTestSupport.await("the Alipay answer") { ShadowToast.shownToastCount() > 0 }
        val order = ApiStandIn.orderIds().single()
        assertEquals(2, planOf(order).plan_id)
        // An empty end_date and no VIP flag: the order exists, but nothing has been granted yet.
        assertEquals("", planOf(order).end_date)
        assertFalse(FufeiCommonDataUtil.isVip(ctx))
        assertFalse(events.contains(FufeiCommonEventbusCode.PAY_SUCCESS))

        assertTrue(ApiStandIn.markOrderPaid(order))
        // A second page opened after payment finishes itself with a toast and posts PAY_SUCCESS
        // instead of offering another purchase.
        val again = open(VipPaymentActivity::class.java).get()
        ApiTestSupport.await("the VIP check") { again.isFinishing }
        assertEquals("您已支付成功，请勿重复购买!", ShadowToast.getTextOfLatestToast())
        assertTrue(events.contains(FufeiCommonEventbusCode.PAY_SUCCESS))
    }

    @Test
    fun loggedIn_wechatOrderPaidByTest_checkedOnReturn_storesVipAndShowsSuccess() {
        login()
        val c = open(VipPaymentActivity::class.java)
        val a = c.get()
        // Position 0 gives plan_id 1 here, as position 2 gives plan 3 on the welcome page.
        a.plans().tapPlan(0)
        a.tap(R.id.wxLayout)
        a.tap(R.id.payLayout)
        ApiTestSupport.await("the WeChat order") { ApiStandIn.orderIds().isNotEmpty() }
        val order = ApiStandIn.orderIds().single()
        assertEquals(1, planOf(order).plan_id)
        assertFalse(FufeiCommonDataUtil.isVip(ctx))

        assertTrue(ApiStandIn.markOrderPaid(order))
        c.pause().resume() // back from WeChat, which sent no answer
        // Advances the main looper by one second so delayed work posted by the resume can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ApiTestSupport.await("the order check") { FufeiCommonDataUtil.isVip(ctx) }
        assertTrue(events.contains(FufeiCommonEventbusCode.PAY_SUCCESS))
        // The latest dialog must be the pay-success dialog, and its OK button finishes the page.
        val success = ShadowDialog.getLatestDialog()
        assertTrue(success is FufeiCommonPaySuccessDialog && success.isShowing)
        success.findViewById<View>(R.id.okBtn).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun welcomePage_trialPlan_showsAutoRenewDialogBeforeAnyOrder() {
        login()
        val a = open(VipWelcomeActivity::class.java).get()
        assertEquals(4 + 1, a.plans().adapter!!.itemCount) // the VIP plans only
        a.plans().tapPlan(2) // plan 3: 3 days' trial
        a.tap(R.id.payLayout)
        // Picking the trial and paying shows the auto-renew explanation first; no order exists
        // until its button is pressed.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is FufeiCommonAutoRenewExplainDialog && dialog.isShowing)
        assertTrue(ApiStandIn.orderIds().isEmpty())
        val ok = dialog.findViewById<View>(R.id.btn)
        assertFalse(ok.isEnabled) // the rules must be read first
        // Four seconds of looper time pass before the button is clicked; the sign order appears
        // only after that click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        ok.performClick()
        ApiTestSupport.await("the trial sign order") { ApiStandIn.orderIds().isNotEmpty() }
        // The trial's order carries plan_id 3.
        assertEquals(3, planOf(ApiStandIn.orderIds().single()).plan_id)
    }

    @Test
    fun wechatPay_weChatCancels_throughWXPayEntryActivity_toastsAndGivesNoVip() {
        shadowOf(ctx.packageManager).installPackage(WeChatStandIn.packageInfo())
        login()
        val a = open(VipPaymentActivity::class.java).get()
        // Drops the activities started so far, so the next started one is the request to WeChat.
        shadowOf(ctx).clearNextStartedActivities()
        a.tap(R.id.wxLayout)
        a.tap(R.id.payLayout)
        ApiTestSupport.await("the request to WeChat") { shadowOf(ctx).peekNextStartedActivity() != null }
        // WeChat (its stand-in) answers WXPayEntryActivity through the SDK's channel
        Robolectric.buildActivity(WeChatStandIn::class.java, shadowOf(ctx).nextStartedActivity).setup()
        Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(ctx).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast())
        assertFalse(FufeiCommonDataUtil.isVip(ctx))
        assertFalse(events.contains(FufeiCommonEventbusCode.PAY_SUCCESS))
    }
}
