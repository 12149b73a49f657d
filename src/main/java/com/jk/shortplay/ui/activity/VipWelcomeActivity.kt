/*
 * Shows a VIP purchase screen whose pay view lists plans and reports the user's choices back
 * through a callback. init sets the content from the view binding, applies system-bar insets,
 * passes the layout's WebView to the inherited webview field, wires the callbacks and then loads
 * plans. Plans come from the local list when it has entries, otherwise from the server through a
 * ViewModel's LiveData. A pay tap calls the inherited pay() only for a logged-in user; on success
 * the dialog is closed and the screen finished, and onDestroy releases the pay view, the EventBus
 * registration and the WebView.
 */
package com.jk.shortplay.ui.activity

import androidx.lifecycle.ViewModelProvider
import com.jk.fufeicommon.base.VipBaseActivity
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.views.FufeiCommonPayView
import com.jk.shortplay.databinding.ActivityVipWelcomeBinding
import com.jk.shortplay.util.VipUtil
import com.rallalio.baselib.event.EventBusUtils
import com.rallalio.baselib.util.SystemBarUtil

class VipWelcomeActivity : VipBaseActivity() {
    /**
     * Inflated lazily on first use, which is in init when its root becomes the content view.
     */
    private val binding : ActivityVipWelcomeBinding by lazy { ActivityVipWelcomeBinding.inflate(layoutInflater) }
    /**
     * Holds the plan last tapped, or the default plan the pay view reports.
     */
    private var currentData : FufeiCommonPlanBean.PlanData? = null
    override fun setPayTypeCode(): Int = 1
    /**
     * The layout comes from the binding through setContentView in init, not from this id.
     */
    override fun setContentViewId(): Int  = 0

    override fun init() {
        setContentView(binding.root)
        SystemBarUtil.immersiveStatusBar(window)
        SystemBarUtil.setTopInsets(binding.topBanner)
        SystemBarUtil.setBottomInsets(binding.rootLayout)
        // onDestroy later pauses and destroys this same WebView through the inherited field.
        webview = binding.payWebView
        initListener()
        initPayInformation()
    }

    override fun setPaySuccessDialogType(): Int = 2

    override fun paySuccess() {
        // Closes the inherited dialog before leaving, so it does not outlive the activity.
        closeDialogSafety()
        finish()
    }

    private fun initPayInformation() {
        val list = FufeiCommonDataUtil.getPlanList(applicationContext, true)
        if(list!!.isEmpty()){
            // No cached plans: load them from the server
            val viewModel = ViewModelProvider(this)[FufeiCommonHttpRequest::class.java]
            // The observer is bound to this activity's lifecycle and passes each delivered list to
            // the pay view as a mutable copy.
            viewModel.planListData.observe(this){
                binding.payView.setPlanList(this,it.toMutableList())
            }
            // The request is sent only after the observer is attached, so its result reaches the
            // pay view.
            viewModel.getPlanList(this)
        }else{
            binding.payView.setPlanList(this,list)
        }
    }

    private fun initListener() {
        binding.btClose.setOnClickListener {
            finish()
        }
        binding.payView.apply {
            setPayViewCallback(object : FufeiCommonPayView.PayViewCallback{
                override fun clickItem(item: FufeiCommonPlanBean.PlanData) {
                    currentData = item
                }

                override fun clickPayButton(item: FufeiCommonPlanBean.PlanData) {
                    // A logged-out user gets the login screen instead of the pay flow, and the
                    // tapped plan is not paid for in that case.
                    if(VipUtil.isLogin(this@VipWelcomeActivity)){
                        pay(item)
                    }else{
                        FufeiCommonLoginDialog.launchActivity(this@VipWelcomeActivity)
                    }
                }

                override fun countdownEnd() {
                    // When the pay view's countdown ends, plans are loaded again through the same
                    // local-then-server path.
                    initPayInformation()
                }

                override fun defaultItem(item: FufeiCommonPlanBean.PlanData) {
                    currentData = item
                }

                override fun getAgency(type: String) {
                    // Keeps the agency string in the inherited mAgency field.
                    mAgency = type
                }

                // Left empty, so a finish request from the pay view does not close this screen.
                override fun finishActivity() {
                }

            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.payView.release()
        EventBusUtils.unregister(this)
        // The WebView is paused before it is destroyed, and the field is cleared so no later code
        // reaches a destroyed view.
        webview?.let {
            it.onPause()
            it.destroy()
            webview = null
        }
    }
}
