/*
 * Shows a bottom dialog that explains auto-renewal before a trial starts. setPlanBean fills the
 * text and must run before show, because show starts a countdown that reads planBean!!.id. While
 * the countdown runs, the confirm button stays disabled; onFinish enables it. Any dismissal
 * cancels the timer. Both buttons dismiss first and then notify the optional CallBack.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jk.fufeicommon.R
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.databinding.FufeicommonDialogAutorenewExplainBinding
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.utils.MyClickSpan
import com.qxq.utils.QxqUtils

class FufeiCommonAutoRenewExplainDialog(private val mContext: Context) : Dialog(mContext, R.style.MyDialog) {
    private var timer: CountDownTimer? = null
    private var planBean: FufeiCommonPlanBean.PlanData? = null
    private val viewBinding by lazy { FufeicommonDialogAutorenewExplainBinding.inflate(layoutInflater) }
    private var mListener: FufeiCommonAutoRenewDialog.CallBack? = null
    init {
        setContentView(viewBinding.root)
        // Back presses and outside touches do nothing here. The dialog closes through the two
        // buttons or an outside dismiss() call.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.BOTTOM
        window!!.setWindowAnimations(R.style.bottomToTopAnim)


        //设置文字颜色
        val text = "开启试用示为同意《自动续费服务协议》，开通后到期24小时内发起续费，可随时在支付宝关闭扣款"
        val spannableStringBuilder = SpannableStringBuilder(text)
        val keyWord = "自动续费服务协议"

        // keyWord must remain a substring of text. Otherwise indexOf returns -1 and setSpan
        // rejects the range.
        val startIndex = text.indexOf(keyWord)
        val endIndex = startIndex + keyWord.length
        // The click span and the color span share one range. The LinkMovementMethod set below is
        // what lets the span receive taps.
        spannableStringBuilder.setSpan(MyClickSpan(mContext,3), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#EFCC95")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight hides the press background when the link is tapped.
        viewBinding.xieyiText.highlightColor = ContextCompat.getColor(mContext, R.color.transparent)
        viewBinding.xieyiText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.xieyiText.setHintTextColor(ContextCompat.getColor(mContext, R.color.transparent))
        viewBinding.xieyiText.text = spannableStringBuilder



        // dismiss() runs first, which fires the dismiss listener and cancels the timer. The
        // callback is skipped if setCallback was never called.
        viewBinding.closeBtn.setOnClickListener {
            dismiss()
            mListener?.close()
        }
        viewBinding.btn.setOnClickListener {
            dismiss()
            mListener?.ok()
        }
        setOnDismissListener {
            timer?.cancel()
        }
    }

    /**
     * The duration comes from FufeiCommonDataUtil for this plan's id. It ticks once per 1000 ms.
     */
    private fun countDownTimer(){
        //计算剩余毫秒
        val time = FufeiCommonDataUtil.getAutoRenewDialogCountdown(context,planBean!!.id)
        timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                //剩余秒
                val s = millisUntilFinished / 1000 + 1
                viewBinding.btnText.text = "请先阅读试用规则($s"+"秒)"
            }

            // This reverses the disabled look that show() applied.
            override fun onFinish() {
                viewBinding.btnText.text = "立即开启试用"
                viewBinding.btnText.setTextColor(Color.parseColor("#5D1F07"))
                viewBinding.btnImage.visibility = View.GONE
                viewBinding.btn.isEnabled = true
                viewBinding.btn.setBackgroundResource(R.drawable.fufeicommon_autorenew_dialog_btnbg)
            }
        }.start()
    }

    fun setCallback(listener: FufeiCommonAutoRenewDialog.CallBack){
        mListener=listener
    }

    fun setPlanBean(bean: FufeiCommonPlanBean.PlanData) {
        this.planBean=bean

        val months = bean.months
        var name = ""
        // The period unit is chosen from months: 12 gives "年", 24 gives "2年", 1 or 13 gives "月",
        // and 0 or less gives "日".
        if (months > 0){
            val year = months / 12
            val month = bean.months % 12
            if (month == 0){
                if (year == 1 || year==0){
                    name = "年"
                }else{
                    name = "${year}年"
                }

            }else{
                if (year == 1 || year==0){
                    name = "月"
                }else{
                    name = "${year}月"
                }
            }

        }else{
            name = "日"
        }

        viewBinding.startMessageText.text = "${FufeiCommonUtil.getFloat(bean.trial_price)}元开启${bean.trial_days}天试用体验"
        viewBinding.endDate1Text.text = QxqUtils.getDate(bean.trial_days - 1, "yyyy.MM.dd").toString()
        viewBinding.endDate2Text.text = QxqUtils.getDate(bean.trial_days, "yyyy.MM.dd").toString()
        // price is integer-divided by 100, so a price of 1990 displays as 19.
        viewBinding.endMessageText.text = "${bean.price / 100}元/${name}自动续费，畅享${name}费会员"

    }
    /**
     * The button is reset to disabled on every show, so reopening the dialog restarts the
     * countdown before the window appears.
     */
    override fun show() {
        viewBinding.startDateText.text = QxqUtils.getTime("yyyy.MM.dd")
        viewBinding.btnText.setTextColor(Color.BLACK)
        viewBinding.btnImage.visibility = View.VISIBLE
        viewBinding.btn.isEnabled=false
        viewBinding.btn.setBackgroundResource(R.drawable.fufeicommon_autorenew_dialog_btnenabledbg)
        countDownTimer()
        super.show()
    }
}
