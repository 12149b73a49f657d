/*
 * Builds a payment panel as a FrameLayout: it picks one of two layouts, lists the plans
 * horizontally, offers two payment options ("0" is wx, "1" is ali), runs a countdown and shows
 * agreement text with tappable spans. The constructor reads style attributes, binds views and
 * wires the listeners. After setPayViewCallback, the host calls setPlanList, which picks the
 * default plan, builds the adapter, starts the countdown via postTime and creates the discount
 * dialog. defaultData and currentData are shared by the click handlers and dialogs. Many branches
 * depend on FufeiCommonDataUtil flags such as isNewPay, the time-limit flags and the stored pay
 * agency.
 */
package com.jk.fufeicommon.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.jk.fufeicommon.R
import com.jk.fufeicommon.adapter.FufeiComonPlanAdapter
import com.jk.fufeicommon.bean.FufeiCommonPlanBean.PlanData
import com.jk.fufeicommon.dialog.FufeiCommonDiscountsDialog
import com.jk.fufeicommon.dialog.FufeiCommonSubscribeDialog
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.MyClickSpan

class FufeiCommonPayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val mContext: Context = context
    /**
     * Holds a copy of the most recent list given to setPlanList; it is cleared and refilled on
     * each call and emptied by release.
     */
    private var dataList = mutableListOf<PlanData>()
    /**
     * Set only by setPlanList. Both dialogs are built from it with !!, so they must not be created
     * earlier.
     */
    private var mActivity: Activity? = null

    /**
     * Built lazily on the first tap of dingyueText. This needs mActivity, so the tap must come
     * after setPlanList.
     */
    private val subscribeDialog: FufeiCommonSubscribeDialog by lazy {
        FufeiCommonSubscribeDialog(mActivity!!)
    }

    // 会员类型
    private var vipTypeCode = 1 // 0，1，2
    /**
     * These colour fields are filled from XML attributes in init, with hard-coded defaults, and
     * passed on to the plan adapter or applied in setLayout.
     */
    private var itemPriceTextColor: Int = 0
    private var itemKuangPressedColor: Int = 0
    private var itemKuangNormalColor: Int = 0
    private var itemPressedBgColor: Int = 0
    private var itemNormalBgColor: Int = 0
    private var payButtonBackground: Int = 0
    private var payButtonTextColor: Int = 0
    private var itemBottomNormalBgColor: Int = 0
    private var itemBottomTextNormalColor: Int = 0
    private var itemBottomTextPressedColor: Int = 0
    private var xieyiTextColor: Int = 0
    private var payViewBackgroundColor: Int = 0
    /**
     * 0 shows yhqLayout in the vipTypeCode 1 layout; any other value hides it.
     */
    private var yhqVisibility: Int = 0
    /**
     * Drawable resource id used as the button image of both payment checkboxes and also passed to
     * the discount dialog.
     */
    private var checkboxButton: Int = 0

    private lateinit var planRecyclerView: RecyclerView
    private lateinit var payText: TextView
    private lateinit var tv_count_down_tips: TextView

    private lateinit var wxCheckBox: CheckBox
    private lateinit var aliCheckBox: CheckBox
    private lateinit var wxLayout: LinearLayout
    private lateinit var aliLayout: LinearLayout
    private lateinit var time_layout: LinearLayout
    private lateinit var tvCountDown: CountdownView
    /**
     * Nullable because only the guide layout (vipTypeCode 0 or 2) has this second countdown.
     */
    private var tvCountDown2: CountdownView? = null


    // 协议
    private var dingyueText: TextView? = null
    /**
     * These views exist only in one of the two layouts, so they stay null in the other and every
     * use goes through ?.
     */
    private var yhqText: TextView? = null
    private var xieyiText: TextView? = null
    private var yhqLayout: RelativeLayout? = null
    // 指南价
    private var onePlanLayout: LinearLayout? = null
    private var xieyiText2: TextView? = null
    private var onePlanYHPrice: TextView? = null
    private var xieyiLayout: LinearLayout? = null
    private var payTypeLayout: LinearLayout? = null
    private var payAnimLayout: RelativeLayout? = null
    private var deschand: TextView? = null
    private var payViewBackGround: LinearLayout? = null
    private var vipListLayout: LinearLayout? = null

    /**
     * Container of the pay button; tapping it reports currentData through clickPayButton.
     */
    private lateinit var payLayout: LinearLayout


    /**
     * Created once, on the first setPlanList call that gets that far, and reused afterwards.
     */
    private var discountsDialog: FufeiCommonDiscountsDialog? = null
    private var adapter: FufeiComonPlanAdapter? = null
    private var mPayViewCallback: PayViewCallback? = null

    /**
     * The plan marked is_default == 1. It drives the button text, countdown tips, guide price and
     * discount dialog.
     */
    private var defaultData: PlanData? = null

    /**
     * Position of the last plan tapped in the list.
     */
    private var vipCountIndex = 0

    /**
     * getAgency receives "0" or "1" for the selected payment option; countdownEnd fires when
     * either countdown reaches zero; finishActivity comes from closing the discount dialog.
     */
    interface PayViewCallback {
        fun getAgency(type: String)

        fun defaultItem(item: PlanData)
        fun clickItem(item: PlanData)
        fun clickPayButton(item: PlanData)
        fun countdownEnd()
        fun finishActivity()
    }

    // 初始化
    init {
        // Reads the FufeiCommonPayView styleable attributes; every read below supplies a fallback
        // used when the attribute is absent.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FufeiCommonPayView)

        itemPriceTextColor = ta.getColor(
            R.styleable.FufeiCommonPayView_itemPriceTextColor,
            Color.parseColor("#BA935D")
        )
        itemKuangPressedColor = ta.getColor(
            R.styleable.FufeiCommonPayView_itemKuangPressedColor,
            Color.parseColor("#BA935D")
        )
        itemKuangNormalColor = ta.getColor(
            R.styleable.FufeiCommonPayView_itemKuangNormalColor,
            Color.parseColor("#999999")
        )
        itemPressedBgColor = ta.getColor(
            R.styleable.FufeiCommonPayView_itemPressedBgColor,
            Color.parseColor("#FBF7EB")
        )

        itemNormalBgColor = ta.getColor(
            R.styleable.FufeiCommonPayView_itemNormalBgColor,
            Color.parseColor("#ffffff")
        )

        // Uses getResourceId rather than getColor because the pay button background is a drawable.
        payButtonBackground = ta.getResourceId(
            R.styleable.FufeiCommonPayView_payButtonBackground,
            R.drawable.fufeicommon_paybutton_sty
        )

        payButtonTextColor = ta.getColor(
            R.styleable.FufeiCommonPayView_payButtonTextColor,
            Color.parseColor("#503019")
        )

        itemBottomNormalBgColor = ta.getColor(
            R.styleable.FufeiCommonPayView_itemBottomNormalBgColor,
            Color.parseColor("#503019")
        )
        itemBottomTextNormalColor = ta.getColor(
            R.styleable.FufeiCommonPayView_itemBottomTextNormalColor,
            Color.parseColor("#666666")
        )
        itemBottomTextPressedColor = ta.getColor(
            R.styleable.FufeiCommonPayView_itemBottomTextPressedColor,
            Color.parseColor("#ffffff")
        )

        xieyiTextColor = ta.getColor(
            R.styleable.FufeiCommonPayView_xieyiTextColor,
            Color.parseColor("#666666")
        )

        // The fallback is fully transparent, so the panel background stays see-through unless the
        // attribute is set.
        payViewBackgroundColor = ta.getColor(
            R.styleable.FufeiCommonPayView_payViewBackgroundColor,
            Color.parseColor("#00000000")
        )

        yhqVisibility = ta.getInt(R.styleable.FufeiCommonPayView_yhqVisibility, 0)

        // Chooses the layout here and the branches in setPlanList, postTime, setDingyueView and
        // checkShowDiscountsDialog.
        vipTypeCode = ta.getInt(R.styleable.FufeiCommonPayView_vipTypeCode, 1)

        checkboxButton = ta.getResourceId(
            R.styleable.FufeiCommonPayView_checkboxButton,
            R.drawable.fufeicommon_pay_checkbox
        )

        // Recycling must follow the last attribute read, because the TypedArray cannot be used
        // afterwards.
        ta.recycle()
        // The default layout is inflated first and replaced for codes 0 and 2. Any code other than
        // 0, 1 or 2 keeps it but binds none of the branch-specific views.
        var root = LayoutInflater.from(context).inflate(R.layout.fufeicommon_pay_layout, null)
        when (vipTypeCode) {
            0,2 -> {
                root = LayoutInflater.from(context).inflate(R.layout.fufeicommon_pay_guide_layout, null)
                onePlanLayout = root.findViewById(R.id.ll_price_layout)
                dingyueText = root.findViewById(R.id.dingyueText)
                xieyiText = root.findViewById(R.id.xieyiText)
                xieyiText2 = root.findViewById(R.id.xieyiText2)
                tvCountDown2 = root.findViewById(R.id.tv_count_down2)
                onePlanYHPrice = root.findViewById(R.id.price)
                xieyiLayout = root.findViewById(R.id.xieyiLayout)
                payTypeLayout = root.findViewById(R.id.payTypeLayout)
                payAnimLayout = root.findViewById(R.id.payAnimLayout)
                deschand = root.findViewById(R.id.deschand)
                // Forwards the end of the guide-layout countdown to the same countdownEnd callback
                // as the main countdown.
                tvCountDown2?.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                    override fun onEnd(cv: CountdownView) {
                        if (this@FufeiCommonPayView.mPayViewCallback != null){
                            this@FufeiCommonPayView.mPayViewCallback?.countdownEnd()
                        }
                    }
                })
                // Filled here because the vipTypeCode 2 path in setDingyueView skips setUserText.
                setUserText2()

            }
            1 -> {
                dingyueText = root.findViewById(R.id.dingyueText)
                yhqText = root.findViewById(R.id.yhqText)
                xieyiText = root.findViewById(R.id.xieyiText)
                yhqLayout = root.findViewById(R.id.yhqLayout)
                // Applies the yhqVisibility rule at start-up; setDingyueView may later hide or
                // re-show yhqLayout.
                yhqLayout?.visibility = if (yhqVisibility == 0) View.VISIBLE else View.GONE
            }
        }


        // These lookups run on whichever root was chosen above, so both layouts must contain these
        // ids.
        payViewBackGround = root.findViewById(R.id.payViewBackGround)
        vipListLayout = root.findViewById(R.id.vipListLayout)
        planRecyclerView = root.findViewById(R.id.planRecyclerView)
        payLayout = root.findViewById(R.id.payLayout)
        payText = root.findViewById(R.id.payText)
        tv_count_down_tips = root.findViewById(R.id.tv_count_down_tips)
        wxCheckBox = root.findViewById(R.id.wx)
        aliCheckBox = root.findViewById(R.id.ali)
        wxLayout = root.findViewById(R.id.wxLayout)
        aliLayout = root.findViewById(R.id.aliLayout)
        time_layout = root.findViewById(R.id.time_layout)
        tvCountDown = root.findViewById(R.id.tv_count_down)

        // Must follow the lookups, because setLayout touches lateinit views that would throw if
        // not yet assigned.
        setLayout()

        // The inflated root was created without a parent, so it becomes this FrameLayout's only
        // child here.
        addView(root)
    }

    /**
     * Applies the attribute styling and registers the click and countdown listeners. The pay-type
     * setup at the end runs before any callback exists, so its getAgency report is skipped at that
     * point.
     */
    private fun setLayout() {
        payLayout.setBackgroundResource(payButtonBackground)
        payText.setTextColor(payButtonTextColor)
        wxCheckBox.setButtonDrawable(checkboxButton)
        aliCheckBox.setButtonDrawable(checkboxButton)
        xieyiText?.setTextColor(xieyiTextColor)
        xieyiText2?.setTextColor(xieyiTextColor)
        dingyueText?.setTextColor(xieyiTextColor)
        payViewBackGround?.setBackgroundColor(payViewBackgroundColor)
        // The two options act as a radio pair: tapping one row checks it, unchecks the other and
        // reports its code.
        wxLayout.setOnClickListener {
            wxCheckBox.isChecked = true
            aliCheckBox.isChecked = false
            mPayViewCallback?.getAgency("0")
        }
        aliLayout.setOnClickListener {
            wxCheckBox.isChecked = false
            aliCheckBox.isChecked = true
            mPayViewCallback?.getAgency("1")
        }
        // Sends currentData, which is either the default plan from setPlanList or the last tapped
        // item, so a plan list must have been set first.
        payLayout.setOnClickListener {
            if (this@FufeiCommonPayView.mPayViewCallback != null){
                this@FufeiCommonPayView.mPayViewCallback?.clickPayButton(currentData!!)
            }
        }
        tvCountDown.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
            override fun onEnd(cv: CountdownView) {
                if (this@FufeiCommonPayView.mPayViewCallback != null){
                    this@FufeiCommonPayView.mPayViewCallback?.countdownEnd()
                }
            }
        })
        dingyueText?.let {
            dingyueText?.setOnClickListener {
                subscribeDialog.setCurrentDate(currentData!!)
                subscribeDialog.show()
            }
        }
        // Hides options not allowed by the stored pay agencies and preselects the stored one.
        setPayTypeLayout()
    }

    /**
     * Entry point after construction. The order matters: the default is picked first, the adapter
     * is built before postTime reads its itemCount, and the visibility and dialog setup use the
     * default chosen here.
     */
    fun setPlanList(activity: Activity, priceList: MutableList<PlanData>){
        mActivity = activity

        dataList.clear()
        dataList.addAll(priceList)
        val size = priceList.size

        // Every item is checked, so if several have is_default == 1, defaultItem fires for each
        // and the last one wins.
        for (data in priceList) {
            if (data.`is_default` == 1) {
                mPayViewCallback?.defaultItem(data)
                defaultData = data
                currentData = data
            }
        }

        setAdapter(priceList)
        defaultData?.apply {
            val explainTips = explain
            // Falls back to this label when explain is empty.
            var text = "立即购买"
            if (explainTips.isNotEmpty()) {
                text = explainTips
            }
            payText.text = text

            // The plan name fills the placeholder of the countdown tips string resource.
            val countDownTipsFormat = mContext.getString(R.string.tv_count_down_tips)
            tv_count_down_tips.text = String.format(countDownTipsFormat, name)
        }
        postTime()

        when(vipTypeCode){
            0 -> {
                setGuide()
                // 方案只有1个时，看是否需要展示单独文案
                if (size == 1 ){
                    // With a single plan, the separate one-plan block with deschand is shown only
                    // while the index time limit is running and the plan has neither trial_price
                    // nor first_month_price.
                    if (FufeiCommonDataUtil.getIndexPayTimeLimitIsOver(mContext) || defaultData!!.trial_price != 0 || defaultData!!.first_month_price != 0){
                        // 倒计时已结束，或有试用价、首月价时，展示方案列表
                        deschand?.visibility = View.GONE
                        vipListLayout?.visibility = View.VISIBLE
                        onePlanLayout?.visibility = View.GONE
                    }else {
                        deschand?.visibility = View.VISIBLE
                        deschand?.text = defaultData!!.deschand
                        vipListLayout?.visibility = View.GONE
                        onePlanLayout?.visibility = View.VISIBLE
                    }
                }else {
                    vipListLayout?.visibility = View.VISIBLE
                    onePlanLayout?.visibility = View.GONE
                    deschand?.visibility = View.GONE
                }
            }
            1 -> {
                defaultData?.let {
                    // Both prices are divided by 100 before subtracting; for example,
                    // original_price 3000 and price 1800 give 30 − 18 = 12, shown as "已减12元".
                    val price = (defaultData!!.original_price / 100) - (defaultData!!.price / 100)
                    yhqText!!.text = "已减${price}元"
                }?:let {
                    // Leaves setPlanList when there is no default, so the guide layout step and
                    // the discount dialog creation below are skipped for code 1.
                    return
                }
            }
        }

        // Codes 0 and 2 reach this line with defaultData!!, so their plan list needs an is_default
        // == 1 item.
        setGuideXieyiAndPayTypeLayout(defaultData!!)

        if (discountsDialog == null) {
            discountsDialog = FufeiCommonDiscountsDialog(mActivity!!, checkboxButton)
            discountsDialog!!.setOnDialogClickListener(object : FufeiCommonDiscountsDialog.OnDiscountsDialogClickListener {
                override fun onConfirm(agency: String) {
                    if (mPayViewCallback != null && defaultData != null) {
                        mPayViewCallback?.getAgency(agency)
                        // On confirm, the dialog's chosen agency is reported first, then payment
                        // starts for the default plan rather than currentData.
                        mPayViewCallback?.clickPayButton(defaultData!!)
                    }
                }

                override fun close() {
                    if (mPayViewCallback != null) mPayViewCallback?.finishActivity()
                }
            })
        }

    }

    private fun setAdapter(priceList: MutableList<PlanData>){
        // The list scrolls horizontally; the plan cards are laid out in a single row.
        val mlayoutManager = object : LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {}
        planRecyclerView.setLayoutManager(mlayoutManager)
        adapter = FufeiComonPlanAdapter(
            mContext,
            itemPriceTextColor,
            itemKuangPressedColor,
            itemKuangNormalColor,
            itemPressedBgColor,
            itemNormalBgColor,
            itemBottomNormalBgColor,
            itemBottomTextNormalColor,
            itemBottomTextPressedColor
        )
        adapter!!.setOnRecyclerViewListener(object : FufeiComonPlanAdapter.OnRecyclerViewListener {
            override fun onItemClick(view: View, position: Int, data: PlanData) {
                // priceList is the list captured when the adapter was built, so the position
                // indexes the same data the adapter shows.
                vipCountIndex = position
                currentData = priceList[position]
                mPayViewCallback?.clickItem(currentData!!)
                (planRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
        })
        planRecyclerView.adapter = adapter
        // The adapter is attached before update so the first data set renders straight away.
        adapter?.update(priceList)
    }

    /**
     * Puts the guide layout's single-plan saving in onePlanYHPrice, worked out as in setPlanList,
     * e.g. 3000 and 1800 give "12元".
     */
    private fun setGuide() {
        // 指南
        defaultData?.let {
            val price = (defaultData!!.original_price / 100) - (defaultData!!.price / 100)
            onePlanYHPrice?.text = "${price}" + "元"
        }?:let {
            return
        }
    }

    /**
     * The plan the pay button and the subscribe dialog act on. It is set from the default and
     * replaced on each item tap.
     */
    private var currentData: PlanData? = null

    // 设置指南层是否展示单独需求以及文案、以及支付方式不同架构
    private fun setGuideXieyiAndPayTypeLayout(data: PlanData) {
        // INVISIBLE rather than GONE keeps both slots taking space, so swapping between the
        // agreement block and the pay-type block does not shift the layout.
        if (FufeiCommonDataUtil.isNewPay(mContext) && (data.trial_days > 0 || data.first_month_price > 0)) {
            xieyiLayout?.visibility = View.VISIBLE
            payTypeLayout?.visibility = View.INVISIBLE
        } else {
            xieyiLayout?.visibility = View.INVISIBLE
            payTypeLayout?.visibility = View.VISIBLE
        }
    }

    // 处理支付方式的逻辑
    private fun setPayTypeLayout() {
        // getPayagency2 lists the allowed codes; an option whose code is missing is hidden, e.g.
        // "1" alone hides the wx row.
        if (!FufeiCommonDataUtil.getPayagency2(mContext).contains("0")) wxLayout.visibility = View.GONE

        if (!FufeiCommonDataUtil.getPayagency2(mContext).contains("1")) aliLayout.visibility = View.GONE

        // Reports the stored agency, then checks ali only for "1"; any other value, including
        // empty, selects wx.
        mPayViewCallback?.getAgency(FufeiCommonDataUtil.getPayagency(mContext))
        if (FufeiCommonDataUtil.getPayagency(mContext) == "1"){
            wxCheckBox.isChecked = false
            aliCheckBox.isChecked = true
        }else {
            wxCheckBox.isChecked = true
            aliCheckBox.isChecked = false
        }
    }

    // 处理计时逻辑
    private fun postTime(){
        // The remaining time is the stored start plus the duration minus now; e.g. start 1,000,000
        // ms, duration 600,000 and now 1,300,000 leave 300,000 ms.
        when (vipTypeCode) {
            0 -> {
                if (FufeiCommonDataUtil.getIndexPayTimeLimitIsOver(mContext)) {
                    // After the index limit is over, a countdown still runs only for a new-pay
                    // plan with trial days or a first-month price.
                    if (defaultData != null && FufeiCommonDataUtil.isNewPay(mContext) && (defaultData!!.trial_days > 0 || defaultData!!.first_month_price > 0)) {
                        val limitEndTime =
                            FufeiCommonDataUtil.getTimeLimitStartTime(mContext) + FufeiCommonDataUtil.getIndexPayTimeLimitDuration(
                                mContext
                            )
                        // When the adapter holds exactly two plans, the guide layout's second
                        // countdown is used instead of the main one. Either way time_layout stays
                        // hidden for code 0.
                        if (adapter != null && adapter!!.itemCount == 2){
                            tvCountDown2?.start(limitEndTime - System.currentTimeMillis())
                            time_layout.visibility = View.GONE
                        }else {
                            tvCountDown.start(limitEndTime - System.currentTimeMillis())
                            time_layout.visibility = View.GONE
                        }
                        // The pay button area animates whenever a code 0 countdown starts.
                        payAnimLayout?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fufeicommon_pay_button_anim))
                    } else {
                        time_layout.visibility = View.GONE
                        // Returns early after setting the subscription view, so the setDingyueView
                        // call at the end is not repeated.
                        setDingyueView(defaultData)

                        return
                    }
                } else {
                    val limitEndTime =
                        FufeiCommonDataUtil.getTimeLimitStartTime(mContext) + FufeiCommonDataUtil.getIndexPayTimeLimitDuration(
                            mContext
                        )
                    if (adapter != null && adapter!!.itemCount == 2){
                        tvCountDown2?.start(limitEndTime - System.currentTimeMillis())
                        time_layout.visibility = View.GONE
                    }else {
                        tvCountDown.start(limitEndTime - System.currentTimeMillis())
                        time_layout.visibility = View.GONE
                    }
                    payAnimLayout?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fufeicommon_pay_button_anim))
                }
            }

            1 -> {
                // Code 1 shows the countdown row only while its own time limit runs and the user
                // is not marked as renewing.
                if (FufeiCommonDataUtil.getTimeLimitIsOver(mContext) || FufeiCommonDataUtil.getUserIsRenew(mContext)) {
                    time_layout.visibility = View.GONE
                } else {
                    time_layout.visibility = View.VISIBLE
                    val limitEndTime =
                        FufeiCommonDataUtil.getTimeLimitStartTime(mContext) + FufeiCommonDataUtil.getTimeLimitDuration(
                            mContext
                        )
                    tvCountDown.start(limitEndTime - System.currentTimeMillis())
                }
            }

            // Code 2 never shows time_layout here.
            2 -> {
                time_layout.visibility = View.GONE
            }
        }

        // Runs for every code that did not return early above, after the countdown state is
        // settled.
        setDingyueView(defaultData)
    }

    // 设置订阅文案
    private fun setDingyueView(data: PlanData?) {
        // A null plan leaves the payment views exactly as they were.
        if (data == null) return

        // A new-pay plan with trial days or a first-month price forces the ali option alone and
        // shows the subscription price text in place of yhqLayout.
        if (FufeiCommonDataUtil.isNewPay(mContext) && (data.trial_days > 0 || data.first_month_price > 0)) {
            // 使用支付宝订阅
            time_layout.visibility = View.GONE
            wxLayout.visibility = View.GONE
            aliLayout.visibility = View.VISIBLE
            wxCheckBox.isChecked = false
            aliCheckBox.isChecked = true

            when (vipTypeCode) {
                1 -> yhqLayout?.visibility = View.GONE
            }

            setAliPrice(data)
        } else {
            when (vipTypeCode){
                1 -> yhqLayout?.visibility = if (yhqVisibility == 0) View.VISIBLE else View.GONE
            }

            // Both rows are first shown, then setPayTypeLayout hides disallowed ones and restores
            // the stored selection.
            wxLayout.visibility = View.VISIBLE
            wxCheckBox.isChecked = true
            aliLayout.visibility = View.VISIBLE
            aliCheckBox.isChecked = false

            setPayTypeLayout()

            // Code 2 keeps the text set by setUserText2 in init; codes 0 and 1 get the member
            // agreement text in xieyiText.
            when(vipTypeCode){
              2 -> {

              }
                else ->{
                    setUserText()
                }
            }
        }
    }

    // 会员方案文案
    private fun setUserText() {
        // The two leading spaces are part of the searched string, so indexOf already includes them
        // in the span offset.
        val str = "  " + mContext.getString(R.string.str_ali_tips3)
        val ssb = SpannableStringBuilder(str)
        val memberAgreementStart = str.indexOf("《会员服务协议》")
        // The span is 8 characters long, the length of the bracketed agreement title it covers,
        // and MyClickSpan gets type 2.
        ssb.setSpan(MyClickSpan(mContext, 2), memberAgreementStart, memberAgreementStart + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        xieyiText?.highlightColor = ContextCompat.getColor(mContext, R.color.transparent);
        xieyiText?.movementMethod = LinkMovementMethod.getInstance()
        xieyiText?.setHintTextColor(ContextCompat.getColor(mContext, R.color.transparent));
        xieyiText?.setText(ssb)
        // Hides the subscription price line, which only setAliPrice turns back on.
        dingyueText?.visibility = View.GONE
    }

    // 会员方案文案
    private fun setUserText2() {
        // Same text and span as setUserText, but written into xieyiText2 of the guide layout and
        // leaving dingyueText alone.
        val str = "  " + mContext.getString(R.string.str_ali_tips3)
        val ssb = SpannableStringBuilder(str)
        val memberAgreementStart = str.indexOf("《会员服务协议》")
        ssb.setSpan(MyClickSpan(mContext, 2), memberAgreementStart, memberAgreementStart + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        xieyiText2?.highlightColor = ContextCompat.getColor(mContext, R.color.transparent);
        xieyiText2?.movementMethod = LinkMovementMethod.getInstance()
        xieyiText2?.setHintTextColor(ContextCompat.getColor(mContext, R.color.transparent));
        xieyiText2?.setText(ssb)
    }

    // 支付宝支付方案文案
    private fun setAliPrice(currentPriceBean: PlanData) {
        // The unit comes from months: 12 → "年", 24 → "2年", 3 → "月", 0 or less → "日". Together with
        // price, e.g. 1800, this gives "18/年".
        var unit = ""
        if (currentPriceBean.months > 0) {
            val year = currentPriceBean.months / 12
            val monthTmp = currentPriceBean.months % 12
            if (monthTmp == 0) {
                unit = if (year == 1 || year == 0) "年" else year.toString() + "年"
            } else {
                unit = if (year == 1 || year == 0) "月" else year.toString() + "月"
            }
        } else {
            unit = "日"
        }
        val aliTipsFormat = mContext.getString(R.string.str_ali_tips1)
        dingyueText?.text = String.format(aliTipsFormat,(currentPriceBean.price / 100).toString() + "/" + unit)
        dingyueText?.visibility = View.VISIBLE

        val str = "  " + mContext.getString(R.string.str_ali_tips2)
        val ssb = SpannableStringBuilder(str)
        // Two spans are added: type 3 for the auto-renew agreement title and type 2 for the member
        // agreement title, each 8 characters from where it is found.
        val autoRenewAgreementStart = str.indexOf("《自动续费协议》")
        ssb.setSpan(MyClickSpan(mContext, 3), autoRenewAgreementStart, autoRenewAgreementStart + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val memberAgreementStart = str.indexOf("《会员服务协议》")
        ssb.setSpan(MyClickSpan(mContext, 2), memberAgreementStart, memberAgreementStart + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        xieyiText?.highlightColor = ContextCompat.getColor(mContext, R.color.transparent);
        xieyiText?.movementMethod = LinkMovementMethod.getInstance()
        xieyiText?.setHintTextColor(ContextCompat.getColor(mContext, R.color.transparent));
        xieyiText?.setText(ssb)

    }

    // 需要时弹出优惠弹窗，返回是否已弹出
    fun checkShowDiscountsDialog(): Boolean {
        // Members and views without a default plan never get the dialog. Otherwise the first
        // matching case below decides.
        var boolean = false
        if (FufeiCommonDataUtil.isVip(mContext)) return false
        if (defaultData == null) return false
        when {
            // A new-pay trial or first-month plan always qualifies, whatever the time limits say.
            FufeiCommonDataUtil.isNewPay(mContext) && (defaultData!!.trial_days > 0 || defaultData!!.first_month_price > 0) -> {
                boolean = true
            }
            vipTypeCode == 1 -> {
                val isOver = FufeiCommonDataUtil.getTimeLimitIsOver(mContext)
                boolean = !isOver
            }
            // Code 0 uses the index limit, code 1 its own limit; code 2 outside the first case
            // never qualifies.
            vipTypeCode == 0 -> {
                val isOver = FufeiCommonDataUtil.getIndexPayTimeLimitIsOver(mContext)
                boolean = !isOver
            }
        }
        // The return value tells the caller whether the dialog was requested, e.g. so it can skip
        // closing the screen.
        if (boolean) showDiscountsDialog()
        return boolean
    }

    private fun showDiscountsDialog() {
        // Passes the current checkbox state as the agency ("0" when wx is checked) and shows the
        // default plan, flagging the code 0 style.
        if (discountsDialog != null) discountsDialog!!.setAgency(if (wxCheckBox.isChecked) "0" else "1")
        if (discountsDialog != null) discountsDialog!!.setPlanData(defaultData!!, vipTypeCode == 0)
        if (discountsDialog != null) discountsDialog!!.show()
    }

    /**
     * The callback should be set before setPlanList so that defaultItem and the getAgency reports
     * are delivered.
     */
    fun setPayViewCallback(callback: PayViewCallback){
        this.mPayViewCallback = callback
    }

    /**
     * Stops both countdowns so their end listeners do not fire after the host is done with the
     * view.
     */
    fun release(){
        dataList.clear()
        tvCountDown?.stop()
        if(tvCountDown2 != null){
            tvCountDown2?.stop()
        }

    }
}
