/*
 * Opens a screen that hosts FufeiCommonMineFragment and passes its options through Intent extras.
 * launchActivity packs showVip, type, title and customButtons into the Intent. initLayout reads
 * them back, applying defaults, and commits the fragment into R.id.container. The activity
 * registers with the event bus in initLayout and unregisters in onDestroy. While registered, a
 * MINE_BACK event closes it.
 */
package com.jk.fufeicommon.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.bean.FufeicommonMineButtonBean
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.fragment.FufeiCommonMineFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FufeiCommonMineActivity : BaseActivity(){
    companion object{
        /**
         * 启动我的页
         * showVip  是否展示会员详情 true  false
         * list  自定义按钮
         * type  类型
         * title  标题
         */
        fun launchActivity(context: Context, showVip:Boolean, list:ArrayList<FufeicommonMineButtonBean>?, type:Int=1, title:String=""){
            // These extra keys must match the strings read back in initLayout. A null list is
            // stored as a null extra and read back as null.
            var intent = Intent(context, FufeiCommonMineActivity::class.java)
            intent.putExtra("showVip",showVip)
            intent.putExtra("type",type)
            intent.putExtra("title",title)
            intent.putParcelableArrayListExtra("customButtons", list)
            context.startActivity(intent)
        }

    }

    override fun setContentViewId(): Int {
        setTranslucentStatus(false)
        return R.layout.fufeicommon_activity_framelayout

    }

    override fun initLayout() {
        //注册订阅者
        FufeiCommonEventBusUtils.register(this)

        val intent = intent
        val customButtons: ArrayList<FufeicommonMineButtonBean>? =
            intent.getParcelableArrayListExtra<FufeicommonMineButtonBean>("customButtons")
        // The defaults apply only when an extra is absent. launchActivity always sets showVip,
        // type and title, so the defaults matter only for intents built elsewhere.
        val showVip = intent.getBooleanExtra("showVip",true)
        val type = intent.getIntExtra("type",1)
        // getStringExtra may return null, so the title is coerced to an empty string, which is
        // also launchActivity's default.
        val title = intent.getStringExtra("title") ?: ""
        val mineFragment =
            FufeiCommonMineFragment.getInstance(false, showVip, customButtons,type,title)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // replace rather than add, so the container holds only this fragment even if other
        // fragments were committed there before.
        fragmentTransaction.replace(R.id.container, mineFragment)
        fragmentTransaction.commit()
    }

    /**
     * MAIN delivery runs finish() on the UI thread. Any other event code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: FufeiCommonEventMessage<Any>) {
        when (event.code) {
            FufeiCommonEventbusCode.MINE_BACK -> finish()
            else -> {
            }
        }
    }
    override fun onClick(v: View?) {

    }
    override fun initData() {

    }

    override fun initListener() {

    }

    /**
     * This undoes the registration made in initLayout, so events stop reaching a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        //解绑
        FufeiCommonEventBusUtils.unregister(this)
    }

}
