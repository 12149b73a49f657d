/*
 * Base screen that inflates a view binding through the constructor lambda and then runs a fixed
 * set-up order: layout, event bus registration, view, data, listeners. Key events go first to
 * resumed child BaseFragments and reach the activity's own dispatch only if none consumes them.
 * Callers can start an activity with a callback stored under a random request code, which
 * onActivityResult looks up, invokes and drops. Whenever resources are read, a non-default font
 * scale is reset to the default, so the system text-size setting does not change layouts.
 */
package com.rallalio.baselib.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.rallalio.baselib.action.ActivityAction
import com.rallalio.baselib.action.ClickAction
import com.rallalio.baselib.action.KeyboardAction
import com.rallalio.baselib.event.EventBusUtils
import com.rallalio.baselib.event.EventbusCode
import java.util.Random
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) :
    AppCompatActivity(),
    KeyboardAction,
    ActivityAction,
    ClickAction {

    /** Activity 会话结果回调 */
    private val activityCallbacks by lazy { SparseArray<OnActivityCallback?>() }

    lateinit var mContext: Context

    /**
     * Assigned in initLayout, so reading it before initActivity has run throws.
     */
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        initActivity()
    }

    /**
     * Order matters here: initView and the later steps read binding, which initLayout sets, so an
     * override must keep initLayout first.
     */
    protected open fun initActivity() {

        // 初始化布局
        initLayout()
        // 注册事件总线
        initEvent()
        // 初始化界面
        initView()
        // 初始化数据
        initData()
        // 初始化监听
        initListener()
    }

    /**
     * 初始化布局
     */
    protected open fun initLayout() {
        binding = inflate(layoutInflater)
        binding.apply {
            setContentView(root)
        }
    }

    protected abstract fun initView()

    protected abstract fun initData()

    protected open fun initListener() {}

    /** 初始化软键盘 */
    protected open fun initKeyBoard() {
        // Tapping blank space in the content area calls hideKeyboard for the focused view;
        // initActivity does not call this, so subclasses must call it themselves.
        getContentView()?.setOnClickListener {
            hideKeyboard(currentFocus)
        }
    }

    override fun finish() {
        super.finish()
        hideKeyboard(currentFocus)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see the new extras rather than
        // those from the first launch.
        setIntent(intent)
    }

    /** 获取根布局View */
    open fun getContentView(): ViewGroup? {
        return findViewById(android.R.id.content)
    }

    override fun getContext(): Context {
        return this
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // 在事件分发中判断 Fragment 的可见状态会不会有误差呢
        val fragments: List<Fragment> = supportFragmentManager.fragments
        for (fragment in fragments) {
            // Only resumed BaseFragment instances receive the event; the first one that returns
            // true consumes it, and otherwise the normal activity dispatch runs.
            if (fragment !is BaseFragment<*> || fragment.lifecycle.currentState != Lifecycle.State.RESUMED) {
                continue
            }
            // 派发给 Fragment 进行处理
            if (fragment.dispatchKeyEvent(event)) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun startActivity(intent: Intent) {
        super<AppCompatActivity>.startActivity(intent)
    }

    /**
     * startActivityForResult 方法优化
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // 隐藏软键盘
        hideKeyboard(currentFocus)

        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * Activity 结果回调
     */
    interface OnActivityCallback {
        /**
         * 结果回调
         * [resultCode] 结果码
         * [data] 数据，用于接收返回来的数据
         */
        fun onActivityResult(resultCode: Int, data: Intent?)
    }

    open fun startActivityForResult(clazz: Class<out Activity?>, callback: OnActivityCallback?) {
        startActivityForResult(Intent(this, clazz), null, callback)
    }

    open fun startActivityForResult(intent: Intent, callback: OnActivityCallback?) {
        startActivityForResult(intent, null, callback)
    }

    /**
     * 以随机请求码启动 Activity，结果通过 [callback] 回调
     */
    open fun startActivityForResult(
        intent: Intent,
        options: Bundle?,
        callback: OnActivityCallback?,
    ) {
        // 请求码必须在 2 的 16 次幂以内
        val requestCode = Random().nextInt(Math.pow(2.0, 16.0).toInt())
        activityCallbacks.put(requestCode, callback)
        startActivityForResult(intent, requestCode, options)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A code with no stored entry, or one stored with a null callback, falls through to the
        // default handling.
        val callback = activityCallbacks.get(requestCode)
        if (callback != null) {
            callback.onActivityResult(resultCode, data)
            activityCallbacks.remove(requestCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * IEventBus 注册
     */
    private fun initEvent() {
        EventBusUtils.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(code: EventbusCode) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources runs the getResources override below, which resets the font scale
        // before the new configuration is applied.
        if (newConfig.fontScale != 1f) {//非默认值
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        // Any non-default scale, for example 1.3, is replaced by a default configuration on the
        // shared Resources, so text sizes ignore the system font setting.
        if (resources.configuration.fontScale != 1f) {
            val configuration = Configuration()
            configuration.setToDefaults() //设置默认
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }
}
