/*
 * Shows a centered dialog describing a subscription plan: the trial span from today to the trial's
 * end date, the trial price, and the regular price with its billing period. Construction only
 * sizes the window and wires the close button. setCurrentDate fills every text from a plan but
 * does not call show(), so the caller shows the dialog.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.jk.fufeicommon.R
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.databinding.FufeicommonDialogSubscribeBinding
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.qxq.utils.QxqUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 *  @desc   ：订阅弹窗
 */
class FufeiCommonSubscribeDialog(context: Context) :
    Dialog(context, R.style.MyDialog) {

    private val viewBinding: FufeicommonDialogSubscribeBinding by lazy {  FufeicommonDialogSubscribeBinding.inflate(layoutInflater) }

    init {
        setContentView(viewBinding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Width is 4.2/5 of the screen width, about 84%; for example, 1080 * 4.2 / 5 = 907.2,
        // which toInt truncates to 907.
        window!!.attributes.width = (QxqUtils.getWidth(context)*4.2/5).toInt()
        window!!.attributes.height = WRAP_CONTENT
        window!!.attributes.gravity = Gravity.CENTER
        window!!.setWindowAnimations(R.style.bottomToTopAnim)

        viewBinding.close.setOnClickListener { dismiss() }
    }


    fun setCurrentDate(currentData: FufeiCommonPlanBean.PlanData) {
        viewBinding.tvStartTime.text =  QxqUtils.getTime("yyyy.MM.dd")
        // The end date is today plus the plan's trial days, formatted like the start date.
        viewBinding.tvEndTime.text = getFetureDate(currentData.trial_days)
        viewBinding.tvSubscribeOne.text = String.format(context.getString(R.string.str_subscribe_one),FufeiCommonUtil.getFloat(currentData.trial_price),currentData.trial_days.toString())
        val periodUnit:String
        // Examples: 24 months gives years 2 and rest 0, so "2年"; 12 months gives "年"; 3 months
        // gives years 0 and rest 3, so "月"; zero or negative months fall through to "日".
        if(currentData.months>0){
            val years = currentData.months/12
            val restMonths = currentData.months%12
            if(restMonths == 0){   //整年
                periodUnit = if (years!=1&&years!=0) "${years}年" else "年"
            }else {
                periodUnit =  if (years!=1&&years!=0) "${years}月" else "月"
            }
        }else{
            periodUnit = "日"
        }
        viewBinding.tvPrice.text = String.format(context.getString(R.string.str_subscribe_four),periodUnit,FufeiCommonUtil.getFloat(currentData.price))
    }


    /**
     * Adds past days to today's day of year; Calendar is lenient by default, so a day past the
     * year's end rolls into the next year, e.g. December 30 plus 7 days gives January 6, formatted
     * in the default locale.
     */
    private fun getFetureDate(past: Int): String {
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past)
        val today: Date = calendar.time
        val format = SimpleDateFormat("yyyy.MM.dd")
        return format.format(today)
    }

}
