/*
 * Tests the mine page fragment, the mine activity, the share sheet and the data-binding mapper
 * under Robolectric. minePage() hosts FufeiCommonMineFragment in a bare FragmentActivity with one
 * "watch" button, then binds its view so tests can read fields by name. What the page shows comes
 * from what earlier login and VIP calls stored before it was built. The test class registers
 * itself on EventBus around each test and records each posted code with its data, so clicks are
 * checked as (code, data) pairs.
 */
package com.jk.fufeicommon

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jk.fufeicommon.ApiTestSupport.next
import com.jk.fufeicommon.activity.FufeiCommonMineActivity
import com.jk.fufeicommon.bean.FufeicommonMineButtonBean
import com.jk.fufeicommon.databinding.FufeicommonIncludeToolbarBindingImpl
import com.jk.fufeicommon.databinding.FufeicommonMineLayout1Binding
import com.jk.fufeicommon.dialog.FufeiCommonShareDialog
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.fragment.FufeiCommonMineFragment
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils
import com.jk.standin.ApiStandIn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FufeiCommonMineTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Each entry pairs a message code with its payload, which may be null.
     */
    private val events = mutableListOf<Pair<Int, Any?>>()

    @Subscribe
    fun on(event: FufeiCommonEventMessage<Any?>) {
        events.add(event.code to event.data)
    }

    @Before
    fun setUp() = EventBus.getDefault().register(this)

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    /** The app's third tab, as MainActivity.kt:68 builds it, in a plain FragmentActivity. */
    private fun minePage(): FufeicommonMineLayout1Binding {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The one button's key, "watch", is what its click posts as the event data.
        val fragment = FufeiCommonMineFragment.getInstance(false, true,
            arrayListOf(FufeicommonMineButtonBean("watch", "最近观看", com.jk.shortplay.R.mipmap.ic_recently_watch2)))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Binds the fragment's existing view rather than inflating a new one, so assertions see
        // what the fragment shows.
        return FufeicommonMineLayout1Binding.bind(fragment.requireView())
    }

    @Test
    fun loggedOut_showsLogin_andButtonsPostTheirEvents() {
        val page = minePage()
        assertEquals("点击登录", page.userName.text.toString())
        assertEquals(View.VISIBLE, page.noVip.visibility)
        assertEquals(View.GONE, page.isVip.visibility)
        assertEquals(View.GONE, page.backBtn.visibility)

        // Each button row is a ViewGroup whose second child holds the label.
        val watch = page.layout_3.getChildAt(0) as ViewGroup
        assertEquals("最近观看", (watch.getChildAt(1) as TextView).text.toString())
        watch.performClick()
        page.vipLayout.performClick()
        // The button posts MINE_BUTTON_CLICK with its key, and the VIP area posts MINE_GOVIP with
        // no data, in click order.
        assertEquals(listOf(FufeiCommonEventbusCode.MINE_BUTTON_CLICK to "watch", FufeiCommonEventbusCode.MINE_GOVIP to null), events)
    }

    @Test
    fun loggedInVip_showsUserAndVipEndDate() {
        ApiTestSupport.reset()
        val req = FufeiCommonHttpRequest()
        // Login, buying plan 1 and checkVip store the user and the VIP end date before the page is
        // built, so the page finds them when it is created.
        assertTrue(FufeiCommonLoginUtils.loginSuccess(ctx, req.weixinLoginData.next { req.passwordLogin(ctx, "demo", "123456") }, false))
        val order = req.alipayBean.next { req.getAlipay(ctx, "1", "") }!!.data!!.id
        assertTrue(ApiStandIn.markOrderPaid(order))
        assertEquals(true, req.checkVipData.next { req.checkVip(ctx) })

        val page = minePage()
        assertEquals("演示用户", page.userName.text.toString())
        assertTrue(page.userId.text.length > 3)
        assertEquals(View.VISIBLE, page.isVip.visibility)
        assertEquals(View.GONE, page.noVip.visibility)
        // The end date appears as yyyy-MM-dd right after the label, and anything may follow it.
        assertTrue(page.vipTime.text.toString().matches(Regex("到期时间：\\d{4}-\\d{2}-\\d{2}.*")))
    }

    @Test
    fun mineActivity_backButtonFinishesIt() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // launchActivity only starts an intent. The test takes that intent from the shadow and
        // builds the activity itself; with true passed, the back button is visible.
        FufeiCommonMineActivity.launchActivity(home, true, null)
        val intent = shadowOf(home).nextStartedActivity
        val controller = Robolectric.buildActivity(FufeiCommonMineActivity::class.java, intent).setup()
        val activity = controller.get()
        val back = activity.findViewById<View>(R.id.backBtn)
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        // Back posts exactly one event, MINE_BACK, and finishes the activity.
        assertEquals(FufeiCommonEventbusCode.MINE_BACK, events.single().first)
        assertTrue(activity.isFinishing)
        controller.destroy()
    }

    @Test
    fun shareSheet_buttonsStartTheShareIntents_andSaveToTheAlbum() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A one-byte file in the cache dir gives the dialog a real path to share.
        val image = File(ctx.cacheDir, "a.png").apply { writeBytes(byteArrayOf(1)) }.path
        val dialog = FufeiCommonShareDialog(activity)
        dialog.setImagePaths(listOf(image, image))
        // Sharing two image paths to QQ sends ACTION_SEND_MULTIPLE to QQ's package with both Uris,
        // and the dialog dismisses itself.
        dialog.findViewById<View>(R.id.tv_qq).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var sent = shadowOf(ctx).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE to "com.tencent.mobileqq", sent.action to sent.`package`)
        assertEquals(2, sent.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.size)
        assertTrue(!dialog.isShowing)

        dialog.setImagePath(image)
        // A single image sent to WeChat uses plain ACTION_SEND.
        dialog.findViewById<View>(R.id.tv_weixin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sent = shadowOf(ctx).nextStartedActivity
        assertEquals(Intent.ACTION_SEND to "com.tencent.mm", sent.action to sent.`package`)

        dialog.setFilePath(image)
        // The "more" button wraps an ACTION_SEND in a system chooser.
        dialog.findViewById<View>(R.id.tv_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sent = shadowOf(ctx).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sent.action)
        assertEquals(Intent.ACTION_SEND, (sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)

        // With the path set this way, passing true, the image button saves to the album and shows
        // the success toast.
        dialog.setImagePath(image, true)
        dialog.findViewById<View>(R.id.tv_img).performClick()
        assertEquals("保存成功！请在相册中查看", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dataBinderMapper_bindsItsTaggedLayouts() {
        // The mapper must map the toolbar layout to its binding class, and map each tagged
        // layout's root tag back to its layout id.
        val mapper = DataBinderMapperImpl()
        val view = LayoutInflater.from(ctx).inflate(R.layout.fufeicommon_include_toolbar, null)
        assertTrue(mapper.getDataBinder(null, view, R.layout.fufeicommon_include_toolbar) is FufeicommonIncludeToolbarBindingImpl)
        for (name in listOf("fufeicommon_activity_signmessage_detail", "fufeicommon_item_signmessage")) {
            // Layouts are looked up by name at runtime. Each inflated root's tag is the string the
            // mapper turns back into the same id.
            val id = ctx.resources.getIdentifier(name, "layout", ctx.packageName)
            assertEquals(id, mapper.getLayoutId(LayoutInflater.from(ctx).inflate(id, null).tag as String))
        }
    }
}
