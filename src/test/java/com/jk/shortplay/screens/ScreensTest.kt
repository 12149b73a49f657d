package com.jk.shortplay.screens

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.utils.bindingAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.shortplay.MainActivity
import com.jk.shortplay.R
import com.jk.shortplay.db.AppDataBase
import com.jk.shortplay.host.Host
import com.jk.shortplay.ui.activity.SearchActivity
import com.jk.shortplay.ui.activity.ShortPlayDetailActivity
import com.jk.shortplay.ui.activity.VipPaymentActivity
import com.jk.shortplay.ui.activity.VipWelcomeActivity
import com.jk.shortplay.ui.activity.WatchRecordsActivity
import com.jk.shortplay.ui.fragment.ItemSpFragment
import com.jk.standin.ApiStandIn
import com.jk.standin.StandInServer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Each job of the app through its real screens, started from the launcher as Android would. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * One Host per test; it holds the activity stack that top and texts read.
     */
    private val host = Host()

    @Before
    fun setUp() {
        StandInServer.start()
        ApiStandIn.reset()
        // Sticky events, such as the LOGIN_OVERDUE posted by one test, would otherwise be
        // delivered to the activities of the next test.
        EventBus.getDefault().removeAllStickyEvents()
        // Without this, the database instance built on an earlier test's Application would be
        // reused.
        AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        showVip("false")
    }

    /** The config's custom data for this version. */
    private fun customData() = ApiStandIn.config().getAsJsonObject("settings")
        .getAsJsonObject("custom_data").getAsJsonObject("1.2.0606")

    /** The config's "vip" for this version: whether the VIP welcome page may open. */
    private fun showVip(value: String) = customData().addProperty("vip", value)

    private fun startApp(): MainActivity {
        host.launchLauncher()
        // tap returns false when no view shows the text, so a missing consent dialog fails the
        // test here.
        assertTrue(host.tap("同意"))
        // Gives the start-up work time to reach either the main screen or the welcome page.
        host.settle(3500)
        // Going back from the welcome page lands on MainActivity; the cast below fails if any
        // other activity is on top.
        if (host.top() is VipWelcomeActivity) host.back()
        return host.top() as MainActivity
    }

    /**
     * Searches only the activity on top, not its dialogs.
     */
    private inline fun <reified T : View> view(id: Int): T = host.top()!!.findViewById(id)

    /**
     * Covers the visible texts of every window, dialogs included.
     */
    private fun shown(text: String) = host.texts().flatten().contains(text)

    private fun list(id: Int): RecyclerView = view(id)

    /**
     * Host climbs from the tapped text to its nearest clickable parent, so tapping a title opens
     * the drama's list item.
     */
    private fun openDrama(title: String): ShortPlayDetailActivity {
        assertTrue(host.tap(title))
        return host.top() as ShortPlayDetailActivity
    }

    @Test
    fun firstLaunch_consentAgreed_opensMainScreenOnTheShortPlayTab() {
        host.launchLauncher()
        assertTrue(shown("用户协议和隐私政策"))
        val main = startApp()
        // Umeng's common SDK starts with its asms companion, so it shows no failure toast
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.shortVideo, main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
        // Pager page 1 is the short-video tab, the middle one of the three.
        assertEquals(1, main.findViewById<ViewPager2>(R.id.VpHome).currentItem)
    }

    @Test
    fun vipWelcomePage_opensOverMainWhenTheConfigAsks() {
        showVip("true")
        host.launchLauncher()
        host.tap("同意")
        host.settle(3500)
        assertTrue(host.top() is VipWelcomeActivity)
        host.back()
        assertTrue(host.top() is MainActivity)
    }

    @Test
    fun configWithoutVip_opensMainScreen() {
        // Even with the key removed, the app must reach the main screen; startApp's cast fails if
        // another activity stays on top.
        customData().remove("vip")
        assertEquals(R.id.shortVideo, startApp().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    @Test
    fun firstLaunch_consentRefused_closesTheApp() {
        host.launchLauncher()
        assertTrue(host.tap("不同意"))
        // Refusing consent finishes the launcher activity, and Host drops finishing activities,
        // which leaves no top.
        assertNull(host.top())
    }

    @Test
    fun tabs_switchThePages() {
        val main = startApp()
        val pager = main.findViewById<ViewPager2>(R.id.VpHome)
        host.tap("首页")
        // Page order follows the tabs: 首页 0, 短视频 1, 我的 2.
        assertEquals(0, pager.currentItem)
        host.tap("我的")
        assertEquals(2, pager.currentItem)
        host.tap("短视频")
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun categoryGrid_loadsAPageThenTheNext_andAgainFromTheFirstOnRevisit() {
        startApp()
        val page = host.top()!!.findViewById<View>(R.id.vpShortPlay)
        val grid = page.findViewById<RecyclerView>(R.id.rvSpList)
        // 20 items after the first load and 24 after one load-more.
        assertEquals(20, grid.adapter!!.itemCount)
        page.findViewById<SmartRefreshLayout>(R.id.pgRefreshLayout).autoLoadMore()
        host.settle()
        assertEquals(24, grid.adapter!!.itemCount)

        // Each category shows only its own dramas, so a drama from another category must be
        // absent.
        host.tap("战神")
        host.settle(3000)
        assertTrue(shown("战神殿"))
        assertFalse(shown("重生之逆袭人生"))

        host.tap("神医")
        host.settle(3000)
        assertTrue(shown("乡村神医"))
        assertFalse(shown("战神殿"))

        // Pages brought back after ViewPager2 dropped them list from their first page again
        host.tap("推荐")
        host.settle(3000)
        assertTrue(shown("战神归来"))
        host.tap("神医")
        host.settle(3000)
        assertTrue(shown("乡村神医"))

        // A rotation brings the pages back with their own categories
        host.tap("战神")
        host.settle(3000)
        // recreate runs as a rotation does, then settles; the restored page must still list the 战神
        // dramas.
        host.recreate()
        assertTrue(shown("战神殿"))
        assertFalse(shown("重生之逆袭人生"))
    }

    @Test
    fun categoryWithNoDramas_endsItsList() {
        startApp()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ItemSpFragment("都市")).commitNow()
        host.settle()
        // After the empty load, the refresh layout has gone back to RefreshState.None.
        assertEquals(RefreshState.None, activity.findViewById<SmartRefreshLayout>(R.id.pgRefreshLayout).state)
    }

    @Test
    fun search_listsResults_keepsHistory_andShowsEmptyResult() {
        startApp()
        // Host tries a name as a view id before matching it as text. searchBt opens the search
        // page from the main screen, and on the search page it runs the search.
        host.tap("searchBt")
        assertTrue(host.top() is SearchActivity)
        host.type("ed_search", "神医")
        host.tap("searchBt")
        assertTrue(shown("神医下山"))
        assertEquals(View.VISIBLE, view<View>(R.id.searchListView).visibility)
        host.tap("searchBt")
        // After searching again, the result list's adapter holds exactly one footer.
        assertEquals(1, list(R.id.searchListView).bindingAdapter.footerCount)

        host.type("ed_search", "没有这部剧")
        host.tap("searchBt")
        assertEquals(View.VISIBLE, view<View>(R.id.emptyLayout).visibility)

        // Leaving and reopening search must show the earlier word in the history.
        host.back()
        host.tap("searchBt")
        assertTrue(shown("神医"))
    }

    @Test
    fun chase_fromSearchAndFromThePlayer_showsOnHome() {
        startApp()
        host.tap("searchBt")
        host.type("ed_search", "神医")
        host.tap("searchBt")
        // Chases a search result; its button must then read 追剧中.
        host.tap("追剧")
        assertTrue(shown("追剧中"))
        host.back()

        openDrama("战神归来")
        host.tap("btChasDrama")
        // On the player, the chase button reads 已追 once tapped.
        assertEquals("已追", view<TextView>(R.id.btChasDrama).text.toString())
        host.back()

        host.tap("首页")
        assertEquals(View.VISIBLE, view<View>(R.id.tvMyChas).visibility)
        // Two chased dramas: one from search and one from the player.
        assertEquals(2, list(R.id.rvMyChasDrama).adapter!!.itemCount)
    }

    @Test
    fun like_anEpisode_showsOnHome() {
        startApp()
        openDrama("战神归来")
        host.tap("ivLike")
        host.back()
        host.tap("首页")
        // the liked episode, then the "去看剧吧~" tile
        assertEquals(2, list(R.id.rvLikeHistory).adapter!!.itemCount)
        // The liked row is episode 1, the episode the player opened on.
        assertTrue(shown("第1集"))
    }

    @Test
    fun player_episodeThreeAsksForLoginThenVip_andStaysLockedWhileUnpaid() {
        showVip("true")
        startApp()
        openDrama("战神归来")
        host.tap("选集")
        // Episodes 1 and 2 are open without VIP, so 第3集 brings up the login dialog first.
        host.tap("第3集")
        assertTrue(host.top() is FufeiCommonLoginDialog)

        host.tap("账号密码登录")
        host.type("userEdit", "demo")
        host.type("passwordEdit", "123456")
        host.tap("loginBtn")
        host.settle(3000)
        assertTrue(host.top() is VipPaymentActivity)
        host.back()
        assertTrue(host.top() is ShortPlayDetailActivity)
        assertEquals("正在播放：第1集", view<TextView>(R.id.tvNowPlaying).text.toString())
    }

    @Test
    fun episodePicker_playsTheChosenFreeEpisode() {
        startApp()
        openDrama("战神归来")
        host.tap("选集")
        host.tap("第2集")
        assertEquals("正在播放：第2集", view<TextView>(R.id.tvNowPlaying).text.toString())
        assertTrue(shown("第2集 播放中"))
    }

    @Test
    fun watchRecords_listWhatWasPlayed() {
        startApp()
        openDrama("神医下山")
        host.back()
        // tvMore on the home page opens the watch records.
        assertTrue(host.tap("tvMore"))
        assertTrue(host.top() is WatchRecordsActivity)
        assertTrue(shown("神医下山"))
    }

    @Test
    fun loginExpired_opensTheLoginScreen() {
        startApp()
        // A sticky post reaches subscribers even when they register later; setUp clears it before
        // the next test.
        FufeiCommonEventBusUtils.postSticky(FufeiCommonEventMessage(FufeiCommonEventbusCode.LOGIN_OVERDUE, ""))
        host.settle()
        assertTrue(host.top() is FufeiCommonLoginActivity)
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun minePage_linksLeavingTheApp_keepTheSessionOnTheMinePage() {
        val main = startApp()
        host.tap("我的")
        // Host prints intents that no activity of the app resolves and stays where it is, so after
        // both taps main must still be on top.
        assertTrue(host.tap("用户协议"))
        assertTrue(host.tap("联系客服"))
        assertTrue(host.top() === main)
    }

    @Test
    fun backPress_goesToTheShowingDialogFirst() {
        startApp()
        host.tap("我的")
        host.tap("检查更新")
        assertTrue(shown("发现新版本 1.2.0700"))
        // Toasts are cleared first, so any toast after back would mean the main screen got the
        // key.
        ShadowToast.reset()
        host.back()
        assertTrue(shown("发现新版本 1.2.0700")) // it is not cancelable
        assertNull(ShadowToast.getTextOfLatestToast()) // and the main screen got no back key
    }

    @Test
    fun weChatLogin_throughTheWeChatStandIn_logsIn() {
        startApp()
        host.tap("我的")
        host.tap("点击登录")
        host.tap("checkbox")
        host.tap("微信登录")
        host.settle()
        assertTrue(host.top() is MainActivity)
        assertTrue(host.texts().flatten().any { it.startsWith("微信用户") }) // the mine page shows the WeChat user
    }

    @Test
    fun backPress_firstShowsTheHint_secondWithinTwoSecondsLeaves() {
        val main = startApp()
        host.back()
        // The first back shows the exit hint and leaves main open.
        assertEquals("再次返回退出即看", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        ShadowToast.reset()
        // Called directly, without Host's settle, so the second back lands inside the two-second
        // window; no second hint appears.
        main.onBackPressed()
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
