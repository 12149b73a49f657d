/*
 * Shows a centred purchase dialog that presents one plan's price, a payment-method choice and a
 * countdown, and reports the user's choice to a registered listener. The constructor inflates the
 * layout, sizes the window, reads whether the new pay mode is on, and hides the payment rows the
 * stored agency string does not allow. Callers then pass a plan to setPlanData, which fills the
 * price views and starts the countdown, and may preselect a method with setAgency. The selected
 * agency code is held in mAgency, and the open button passes it to onConfirm.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.jk.fufeicommon.R
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.databinding.FufeicommonDialogDiscountsBinding
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.utils.MyClickSpan
import com.qxq.utils.QxqUtils

/**
 * 购买弹窗
 */
class FufeiCommonDiscountsDialog(context: Context, checkboxButton: Int) :
    Dialog(context, R.style.MyDialog) {

    /**
     * Optional, so the close and open buttons still dismiss the dialog when no listener has been
     * set.
     */
    private var listener: OnDiscountsDialogClickListener? = null
    /**
     * Lazy, but the init block reads it first, so the layout is inflated during construction.
     */
    private val viewBinding by lazy {
        FufeicommonDialogDiscountsBinding.inflate(layoutInflater)
    }

    private val mContext = context
    /**
     * Agency code sent to onConfirm: the wx row sets "0" and the ali row sets "1", and "0" is the
     * default.
     */
    private var mAgency = "0"
    /**
     * Read once in init; it decides which layout setCurrentPrice builds for every plan shown
     * later.
     */
    private var payMethods = false

    init {
        setContentView(viewBinding.root)
        // The dialog cannot be dismissed by back or outside taps, so it closes only through
        // ivClose or tvOpen.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The width is 84% of the value QxqUtils.getWidth returns; for example, 1080 gives 1080 *
        // 4.2 / 5 = 907.2, which is truncated to 907.
        window!!.attributes.width = (QxqUtils.getWidth(mContext) * 4.2 / 5).toInt()
        window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT

        window!!.attributes.gravity = Gravity.CENTER

        window!!.setWindowAnimations(R.style.bottomToTopAnim)
        payMethods = FufeiCommonDataUtil.isNewPay(context)

        viewBinding.xieyiText.setButtonDrawable(checkboxButton)
        viewBinding.wx.setButtonDrawable(checkboxButton)
        viewBinding.ali.setButtonDrawable(checkboxButton);
        //自动续费协议
        viewBinding.xieyiText.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                // Unchecking is undone at once, so the auto-renew agreement box always stays
                // checked.
                viewBinding.xieyiText.isChecked = true
            }
        }
        initListener()
        // The payment rows are hidden only here, so later changes to the stored agency string do
        // not affect an already built dialog.
        setPayMethodIsShow()
    }

    //设置价格等
    @JvmOverloads
    fun setPlanData(data: FufeiCommonPlanBean.PlanData, indexPay: Boolean = false) {
        // The price is filled before the countdown starts; the activity branch hides tvCountdown,
        // but it is still started.
        setCurrentPrice(data)
        postTime(indexPay)
    }

    //设置当前价格
    private fun setCurrentPrice(currentData: FufeiCommonPlanBean.PlanData) {
        val originalPrice = currentData.original_price
        val price = currentData.price
        val trialPrice = currentData.trial_price
        // Used only by the non-activity branch as the saving shown against the original price.
        val preferentialPrice = originalPrice - price

        // `&&` binds tighter than `||`, so this is the activity layout when the new pay mode is on
        // and the plan has either trial days or a first-month price.
        if (payMethods && currentData.trial_days > 0 || payMethods && currentData.first_month_price > 0) {
            viewBinding.tvCountDownTitle.text = mContext.getString(R.string.str_activity)
            viewBinding.tvCountDownTips.text =
                String.format(mContext.getString(R.string.str_activity_tips), currentData.trial_days)
            viewBinding.tvCurrentPrice.text = mContext.getString(R.string.str_activity_price)
            if (currentData.trial_days > 0) {
                viewBinding.tvPrice.text = FufeiCommonUtil.getFloat(currentData.trial_price)
            } else {
                viewBinding.tvPrice.text = FufeiCommonUtil.getFloat(currentData.first_month_price)
            }

            viewBinding.tvTextTips.text =
                String.format(mContext.getString(R.string.str_activity_text), currentData.trial_days)
            viewBinding.payTypeLayout.visibility = View.GONE
            viewBinding.xieyiLayout.visibility = View.VISIBLE
            viewBinding.tvCountdown.visibility = View.GONE
            viewBinding.llOldPrice.visibility = View.GONE
            viewBinding.tvPreferentialPrice.visibility = View.VISIBLE
            // The saving is measured from the regular price down to the trial price, or to the
            // first-month price when there are no trial days; for example, price 30 with trial
            // price 1 shows 29.
            viewBinding.tvPreferentialPrice.text =
                "优惠￥" + FufeiCommonUtil.getFloat((price - if (currentData.trial_days > 0) trialPrice else currentData.first_month_price))

            var periodUnit = ""

            // Builds the renewal period suffix: 12 months gives "年", 24 gives "2年", 1 gives "月",
            // and months of 0 or less give "日".
            if (currentData.months > 0) {
                val year = currentData.months / 12
                val month = currentData.months % 12
                if (month == 0) {
                    periodUnit = if (year == 1 || year == 0) "年" else year.toString() + "年"
                } else {
                    periodUnit = if (year == 1 || year == 0) "月" else year.toString() + "月"
                }
            } else {
                periodUnit = "日"
            }
            // The renewal text always uses the regular price, not the trial or first-month price
            // shown in tvPrice.
            setAliaText(FufeiCommonUtil.getFloat(price) + "/" + periodUnit)
        } else {
            viewBinding.tvCountDownTitle.text = mContext.getString(R.string.str_preferential)
            viewBinding.tvCountDownTips.text =
                String.format(mContext.getString(R.string.str_preferential_tips), currentData.name)
            viewBinding.tvCurrentPrice.text = mContext.getString(R.string.str_preferential_price)
            viewBinding.line.visibility = View.GONE
            viewBinding.tvTextTips.visibility = View.VISIBLE
            viewBinding.tvCountdown.visibility = View.VISIBLE
            viewBinding.llOldPrice.visibility = View.VISIBLE
            viewBinding.tvPrice.text = FufeiCommonUtil.getFloat(price)
            viewBinding.tvOriginalCost.text = "￥" + FufeiCommonUtil.getFloat(originalPrice)
            viewBinding.tvPreferentialPrice.visibility = View.VISIBLE
            viewBinding.tvPreferentialPrice.text =
                "优惠￥" + FufeiCommonUtil.getFloat(preferentialPrice)
            viewBinding.payTypeLayout.visibility = View.VISIBLE
            viewBinding.xieyiLayout.visibility = View.GONE
        }
    }

    //设置自动续费协议中价格
    private fun setAliaText(price: String) {
        val dingyueText =
            String.format(mContext.getString(R.string.str_ali_tips1), price)
        viewBinding.dingyueText.text = dingyueText

        //文字显示《自动续费协议》
        val aliaText = "  同意《自动续费协议》"
        val spannableString = SpannableStringBuilder(aliaText)
        // Index 4, after two spaces and "同意"; the span covers 8 characters, the length of
        // "《自动续费协议》", so it ends at 12.
        val protocol = aliaText.indexOf("《自动续费协议》")

        // Only this span reacts to taps; tapping elsewhere on xieyiText toggles the box, which
        // init turns straight back on.
        val clickSpan = MyClickSpan(mContext, 3)
        spannableString.setSpan(
            clickSpan, protocol,
            protocol + 8,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.xieyiText.highlightColor =
            mContext.resources.getColor(R.color.transparent)
        // Without LinkMovementMethod the ClickableSpan would not receive taps; the transparent
        // highlight hides the pressed-link background.
        viewBinding.xieyiText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.xieyiText.setHintTextColor(mContext.resources.getColor(R.color.transparent))
        viewBinding.xieyiText.text = spannableString
    }

    private fun initListener() {
        //关闭弹窗
        viewBinding.ivClose.setOnClickListener {
            listener?.close()
            dismiss()
        }

        //微信
        viewBinding.wxLayout.setOnClickListener {
            mAgency = "0"
            viewBinding.wx.isChecked = true
            viewBinding.ali.isChecked = false
        }

        //支付宝
        viewBinding.aliLayout.setOnClickListener {
            mAgency = "1"
            viewBinding.wx.isChecked = false
            viewBinding.ali.isChecked = true
        }

        //开通
        viewBinding.tvOpen.setOnClickListener {
            // The current agency is passed before the dialog is dismissed.
            listener?.onConfirm(mAgency)
            dismiss()
        }
    }

    //更新支付倒计时
    private fun postTime(indexPay: Boolean) {
        val startTime: Long
        val duration: Int
        if (indexPay) {
            startTime = FufeiCommonDataUtil.getTimeLimitStartTime(mContext)
            duration = FufeiCommonDataUtil.getIndexPayTimeLimitDuration(mContext)
        } else {
            startTime = FufeiCommonDataUtil.getTimeLimitStartTime(mContext)
            duration = FufeiCommonDataUtil.getTimeLimitDuration(mContext)
        }
        // The remaining time is the end time minus now; for example, a start of 1,000,000 ms plus
        // a duration of 60,000 ms, read at 1,030,000 ms, gives 30,000 ms. Both modes share the
        // same start time and differ only in duration.
        val endTime = (startTime + duration)
        viewBinding.tvCountdown.start(endTime - System.currentTimeMillis())
    }

    private fun setPayMethodIsShow() {
        // Membership is tested with `contains`, so a value holding both "0" and "1" keeps both
        // rows visible.
        if (!FufeiCommonDataUtil.getPayagency2(mContext).contains("0")) {
            viewBinding.wxLayout.visibility = View.GONE
        }

        if (!FufeiCommonDataUtil.getPayagency2(mContext).contains("1")) {
            viewBinding.aliLayout.visibility = View.GONE
        }
    }

    //设置是哪个支付方式
    fun setAgency(agency: String){
        // The raw value is stored, but any value other than "1" checks the wx box.
        mAgency = agency
        if (agency == "1") {
            viewBinding.wx.isChecked = false
            viewBinding.ali.isChecked = true
        } else {
            viewBinding.wx.isChecked = true
            viewBinding.ali.isChecked = false
        }
    }

    //监听
    fun setOnDialogClickListener(listener: OnDiscountsDialogClickListener) {
        this.listener = listener
    }

    interface OnDiscountsDialogClickListener {
        fun onConfirm(agency: String)
        fun close()
    }

    /**
     * The countdown is stopped when a dismiss listener is registered, not when the dialog is later
     * dismissed.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
        viewBinding.tvCountdown.stop()
    }
}
