/*
 * Main screen with three fragments in a pager driven by a bottom navigation bar. Swiping is
 * disabled, so only the bar or an OPEN_SHORT_PLAY event changes the page. initView builds the
 * fragment list, wires the pager, starts on the short-play tab at index 1, and may then open the
 * VIP welcome screen. EventBus handlers switch tabs, open payment or watch records, store VIP
 * status after payment, and send the user to login on a sticky login-expired event. Back needs two
 * presses within two seconds to move the task to the background.
 */
package com.jk.shortplay

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity
import com.jk.fufeicommon.bean.FufeicommonMineButtonBean
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.fragment.FufeiCommonMineFragment
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonToastUtil
import com.jk.fufeicommon.utils.Storage
import com.jk.shortplay.databinding.ActivityMainBinding
import com.jk.shortplay.ui.activity.VipPaymentActivity
import com.jk.shortplay.ui.activity.VipWelcomeActivity
import com.jk.shortplay.ui.activity.WatchRecordsActivity
import com.jk.shortplay.ui.fragment.HomeFragment
import com.jk.shortplay.ui.fragment.ShortPlayFragment
import com.jk.shortplay.util.StatisticsUtils
import com.jk.shortplay.util.VipUtil
import com.rallalio.baselib.base.BaseActivity
import com.rallalio.baselib.event.EventMessage
import com.rallalio.baselib.event.EventbusCode
import com.rallalio.baselib.extend.initFragment
import com.rallalio.baselib.util.SystemBarUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页
 * */
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    /**
     * Page order is home, short play, mine. The setCurrentItem indices 0, 1 and 2 used below
     * depend on this order.
     */
    private val fragments = ArrayList<Fragment>()

    override fun initView() {
        SystemBarUtil.immersiveStatusBar(window)
        initNavigation()
        initVipWelcome()
    }

    // 用于记录上一次返回键被点击的时间
    private var lastTime: Long = 0L
    override fun initData() {
    }

    /**
     * 初始化VIP欢迎页
     */
    private fun initVipWelcome() {
        // Despite its name, this holds the stored IS_SHOW_VIP flag, not a watch count.
        val watchMax = Storage.getBoolean(this, Constant.IS_SHOW_VIP)
        // The welcome screen opens only when all four checks pass: not VIP, VIP display on,
        // getTimeLimitIndexPay true, and getUserIsRenew false. Any one failing skips it.
        if (!VipUtil.isVip(this) && watchMax && FufeiCommonDataUtil.getTimeLimitIndexPay(this) && !FufeiCommonDataUtil.getUserIsRenew(this)) {
            startActivity(Intent(this, VipWelcomeActivity::class.java))
        }
    }

    private fun initNavigation() {
        fragments.add(HomeFragment()) //首页
        fragments.add(ShortPlayFragment()) //短视频
        // The mine fragment gets the IS_SHOW_VIP flag and one extra button with id "watch". That
        // id is matched in onReceiveEvent to open watch records.
        fragments.add(
            FufeiCommonMineFragment.getInstance(
                false,
                Storage.getBoolean(this@MainActivity, Constant.IS_SHOW_VIP),
                arrayListOf(
                    FufeicommonMineButtonBean(
                        "watch", "最近观看", R.mipmap.ic_recently_watch2
                    )
                )
            )
        ) //我的

        // With user input off, pages change only through the setCurrentItem calls here. Passing
        // false jumps to the page without animation.
        binding.VpHome.initFragment(
            supportFragmentManager, lifecycle, fragments
        ).isUserInputEnabled = false

        // Every branch returns true, so the tapped item is always shown as selected, even an
        // unknown one.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.home -> {
                    StatisticsUtils.getInstance(mContext).onClickStatistics("10006", "0")
                    binding.VpHome.setCurrentItem(0, false);true
                }

                R.id.shortVideo -> {
                    binding.VpHome.setCurrentItem(1, false);true
                }

                R.id.mine -> {
                    StatisticsUtils.getInstance(mContext).onClickStatistics("10007", "0")
                    binding.VpHome.setCurrentItem(2, false);true
                }

                else -> true
            }
        }

        // Both the menu check and the pager position are set, so the bar and the page agree on
        // index 1 at launch.
        binding.bottomNavigation.menu.getItem(1).isChecked = true
        binding.VpHome.setCurrentItem(1, false)
    }

    override fun onBackPressed() {
        // lastTime starts at 0, so the first press always shows the toast. A press 1500 ms later
        // moves the task back, but one 2500 ms later only toasts again. super is not called, so
        // the activity is never finished here.
        if (System.currentTimeMillis() - lastTime > 2000) {
            // 如果距离上次点击超过两秒，则提示再次按下退出
            Toast.makeText(this@MainActivity, "再次返回退出即看", Toast.LENGTH_SHORT).show()
        } else {
            // 如果距离上次点击小于两秒，则将应用退到后台
            moveTaskToBack(false)
        }
        // 记录本次返回键点击的时间
        lastTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every sticky event on the default bus, so a pending one such as LOGIN_OVERDUE is
        // not delivered again to a later subscriber.
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**
     * Handles only OPEN_SHORT_PLAY. It updates the bar and the pager together, just as the startup
     * code does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(message: EventMessage<Any>) {
        when (message.code) {
            EventbusCode.OPEN_SHORT_PLAY -> {
                //切换到短剧页
                binding.bottomNavigation.menu.getItem(1).isChecked = true
                binding.VpHome.setCurrentItem(1, false)
            }

            else -> {}
        }
    }

    /**
     * This handler and onReceiveEventToVipExpired both take FufeiCommonEventMessage, so each such
     * event reaches both. Their handled codes do not overlap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: FufeiCommonEventMessage<Any?>) {
        when (event.code) {
            FufeiCommonEventbusCode.MINE_GOVIP -> {
                //会员
                startActivity(Intent(this@MainActivity, VipPaymentActivity::class.java))
            }

            // Only the "isVip" storage key is written here; nothing else is updated on payment.
            FufeiCommonEventbusCode.PAY_SUCCESS -> {
                //支付成功
                Storage.saveBoolean(this@MainActivity, "isVip", true)
            }

            FufeiCommonEventbusCode.MINE_BUTTON_CLICK -> {
                // Only the "watch" button added in initNavigation is handled. Other button ids
                // fall through with no action.
                if (event.data != null && event.data == "watch") //最近观看
                {
                    startActivity(WatchRecordsActivity::class.java)
                }
            }

            else -> {}
        }
    }

    /**
     * Because it is sticky, this handler also gets the latest sticky message when it registers,
     * not only new posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveEventToVipExpired(event: FufeiCommonEventMessage<Any?>) {
        when (event.code) {
            FufeiCommonEventbusCode.LOGIN_OVERDUE -> {
                FufeiCommonToastUtil.toast(this@MainActivity, "登录已过期，请重新登录")
                FufeiCommonLoginActivity.launchActivity(this@MainActivity)
            }

            else -> {}
        }
    }

}
