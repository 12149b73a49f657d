/*
 * Runs the VIP purchase screen on top of VipBaseActivity. It shows the user's avatar and name,
 * then fills FufeiCommonPayView with plans, taken from the cached list or fetched from the network
 * when the cache is null or empty. The view reports selection, countdown and agency events through
 * its callback. Pressing pay calls pay() when logged in and opens the login dialog otherwise. The
 * base class reads this class's overrides, mAgency and webview, and webview is released in
 * onDestroy.
 */
package com.jk.shortplay.ui.activity

import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.jk.fufeicommon.base.VipBaseActivity
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.views.FufeiCommonPayView
import com.jk.shortplay.databinding.ActivityVipPaymentBinding
import com.jk.shortplay.util.VipUtil
import com.rallalio.baselib.util.SystemBarUtil

class VipPaymentActivity : VipBaseActivity() {

    /**
     * Created on first access in init(), which sets it as the content view.
     */
    private val binding by lazy {
        ActivityVipPaymentBinding.inflate(layoutInflater)
    }

    /**
     * Holds the last plan reported by clickItem or defaultItem.
     */
    private var currentData: FufeiCommonPlanBean.PlanData? = null

    override fun init() {
        setContentView(binding.root)
        SystemBarUtil.immersiveStatusBar(window)
        SystemBarUtil.setTopInsets(binding.tbVip)
        SystemBarUtil.setBottomInsets(binding.vipContent)
        // Hands the layout's WebView to the inherited field; onDestroy pauses it, destroys it and
        // clears it.
        webview = binding.payWebView
        Glide.with(this)
            .load(FufeiCommonDataUtil.getUserAvatar(this))
            .transform(MultiTransformation(CenterCrop(), CircleCrop()))
            .into(binding.userPortrait)
        binding.userName.text = FufeiCommonDataUtil.getUserName(this)
        initListener()
        initPayInformation()
    }

    /*
    初始化支付方案
     */
    private fun initPayInformation(){
        val planList = FufeiCommonDataUtil.getPlanList(applicationContext)
        // An empty cached list is treated like a null one and triggers getPlanList; the observer
        // copies the result into a mutable list for the view.
        if (planList == null || planList.isEmpty()){
            val httpRequest = ViewModelProvider(this)[FufeiCommonHttpRequest::class.java]
            httpRequest.planListData.observe(this){
                binding.payView.setPlanList(this, it.toMutableList())
            }
            httpRequest.getPlanList(this)
        }else{
            binding.payView.setPlanList(this,planList)
        }
    }

    private fun initListener() {
        binding.btVipBack.setOnClickListener {
            finish()
        }
        binding.payView.setPayViewCallback(object : FufeiCommonPayView.PayViewCallback{
            override fun clickItem(data: FufeiCommonPlanBean.PlanData) {
                currentData = data
            }

            override fun clickPayButton(data:  FufeiCommonPlanBean.PlanData) {
                if (VipUtil.isLogin(this@VipPaymentActivity)){
                    pay(data)
                }else{
                    FufeiCommonLoginDialog.launchActivity(this@VipPaymentActivity)
                }
            }

            override fun countdownEnd() {
                // Reloads the plans the same way as at startup, from the cache or the network.
                initPayInformation()
            }

            override fun defaultItem(data: FufeiCommonPlanBean.PlanData) {
                currentData = data
            }

            override fun finishActivity() {
            }

            override fun getAgency(type: String) {
                // Stores the type in the inherited mAgency field.
                mAgency = type
            }
        })
    }

    override fun setContentViewId(): Int {
        // The layout comes from the view binding set in init(), not from a layout id.
        return 0
    }

    override fun setPayTypeCode(): Int {
        return 2
    }

    override fun setPaySuccessDialogType(): Int {
        return 2
    }

    /**
     * Closes the dialog before finishing the screen.
     */
    override fun paySuccess() {
        closeDialogSafety()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.payView.release()
        webview?.let {
            it.onPause() // 暂停网页中正在播放的视频
            it.destroy()
            webview = null
        }
    }

}
