/*
 * Base fragment that, in onCreateView, inflates its binding, runs initView and registers itself on
 * the event bus. It defers initData to the first onResume after each view creation and tracks this
 * with a loading flag. Later resumes are reported as onActivityResume when the host activity's
 * lifecycle still reads STARTED, and as onFragmentResume(false) otherwise. Key events arrive from
 * the host through dispatchKeyEvent, which tries resumed child BaseFragments before falling back
 * to onKeyDown and onKeyUp. getContext returns the activity captured in onAttach, so it becomes
 * null after onDetach.
 */
package com.rallalio.baselib.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.rallalio.baselib.action.KeyboardAction
import com.rallalio.baselib.event.EventBusUtils
import com.rallalio.baselib.event.EventbusCode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<VB : ViewBinding> : Fragment(), KeyboardAction {
    private var _binding: VB? = null

    /**
     * p: fragment
     * 1、是否依附Activity
     */
    private var mActivity: FragmentActivity? = null
    val binding: VB
        get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Also feeds getContext and attachActivity until onDetach clears it.
        mActivity = requireActivity()
    }

    /**
     * p: livecycle
     * 1、在onDestroyView中将binding置空
     * 2、在onDetach中将mActivity置空
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Resetting the flag here makes a recreated view run initData again on its next resume.
        loading = false
        _binding = onCreateViewBinding(inflater, container)
        //初始化ui
        initView()
        // 初始化事件总线
        EventBusUtils.register(this)

        return binding.root
    }

    /**
     * p: loading
     * 初始化数据
     * 要么一个特定的状态来区分是否被加载过，
     * 比如这里的loading，
     * 要么重写onAttach，二者都不是很好的方法
     *
     */
    override fun onResume() {
        super.onResume()
        if (!loading) {
            //这里我们将数据加载流程放到首次展示时加载
            loading = true
            initData()
            onFragmentResume(true)
        } else {
            val currentState = activity?.lifecycle?.currentState
            // A resume while the host is only STARTED is treated as the host returning to the
            // front; otherwise the fragment itself was reshown.
            if (currentState == Lifecycle.State.STARTED) {
                onActivityResume()
            } else {
                onFragmentResume(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        // After this, isLoading reports false for the destroyed fragment.
        loading = false
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }

    /**
     * 视图是否加载完毕
     */
    private var loading: Boolean = false

    open fun isLoading(): Boolean = loading

    //region 抽象部分
    /**
     * 生成界面
     */
    protected abstract fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): VB
    /** Fragment 初始化界面 */
    protected abstract fun initView()
    /** 初始化数据 */
    protected abstract fun initData()
    //endregion
    //region 实现部分
    /**
     * 获取attach后的activity
     */
    open val attachActivity: FragmentActivity?
        get() = mActivity
    //endregion

    //region 钩子部分
    /**
     * Fragment 重新显示到最前端中断事件
     */
    protected open fun onFragmentResume(first: Boolean) {}
    /**
     * start ForActivity 中断事件
     */
    protected open fun onActivityResume() {}
    //endregion
    //region framelayout跳转
    /**
     * Activity 跳转
     */
    open fun startActivity(clazz: Class<out Activity>) {
        // Uses the overridden getContext, so this must only be called while the fragment is
        // attached.
        startActivity(Intent(context, clazz))
    }

    /** Activity 结束 */
    open fun finish() {
        val activity = activity
        // Returns early when detached or when the host is already finishing or destroyed, so
        // finish is not requested a second time.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.finish()
    }

    //endregion
    // region 完整 activity 还是要考虑 event的分发罢
    /**
     * p: dispatchKeyEvent
     * activirty 将 dispatchKeyEvent 重写并传递给 fragment ，
     * fragment当前显示时不需要重写方法，当然这里也可以重写，在这里重写super.dispatchKeyEvent(event)既可以
     */
    open fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment !is BaseFragment<*> || fragment.lifecycle.currentState != Lifecycle.State.RESUMED) {
                continue  // 派发给 Fragment 进行处理
            }
            if (fragment.dispatchKeyEvent(event)) {
                return true
            }
        }

        // Unconsumed events reach onKeyDown or onKeyUp according to their action; any other
        // action, or a null event, returns false.
        when (event?.getAction()) {
            KeyEvent.ACTION_DOWN ->  //按键按下
                return onKeyDown(event.getKeyCode(), event)
            KeyEvent.ACTION_UP ->  //按键松开
                return onKeyUp(event.getKeyCode(), event)
        }
        return false
    }

    override fun getContext(): Context? {
        return mActivity
    }

    open fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // Returning false lets the event continue to the activity's own dispatch.
        return false //不要拦截
    }

    open fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return false //不要拦截
    }

    /**
     * IEventBus 注册
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(code: EventbusCode) {
    }

    //endregion
}
