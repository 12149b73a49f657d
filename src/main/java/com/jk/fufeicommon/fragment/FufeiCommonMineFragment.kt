/*
 * Profile page fragment that picks one of two layouts by the type argument and drives both through
 * the layout1 binding. Arguments from getInstance set the title, the VIP row and the custom
 * buttons in onViewCreated, while onResume re-reads stored user data through FufeiCommonDataUtil
 * to fill in login, VIP and customer-service state. Back, VIP and custom-button taps are posted as
 * FufeiCommonEventMessage on the shared bus for whatever subscribes, rather than handled here.
 */
package com.jk.fufeicommon.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.jk.fufeicommon.R
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity
import com.jk.fufeicommon.activity.FufeiCommonMineActivity
import com.jk.fufeicommon.bean.FufeicommonMineButtonBean
import com.jk.fufeicommon.databinding.FufeicommonMineLayout1Binding
import com.jk.fufeicommon.databinding.FufeicommonMineLayout2Binding
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonToastUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.utils.MyClickSpan
import com.qxq.utils.QxqUtils
import com.qxq.views.ItemLayout

/**
 *  @desc   ：我的页：用户信息、会员状态、自定义按钮、协议、客服与版本
 */
class FufeiCommonMineFragment : Fragment() {

    companion object {
        /**
         * p0  含义不明，调用处都传 false，页面不用它
         * showVip  是否展示会员详情
         * buttons  自定义按钮，点击发出 MINE_BUTTON_CLICK，data 为 key
         * type  布局类型 1 或 2
         * title  标题，空时用布局里的
         */
        @JvmStatic
        @JvmOverloads
        fun getInstance(p0: Boolean, showVip: Boolean, buttons: ArrayList<FufeicommonMineButtonBean>?, type: Int = 1, title: String = ""): Fragment {
            // All options travel in the arguments Bundle, so they survive the system recreating
            // the fragment; this is also why the button list must hold Parcelable items.
            val fragment = FufeiCommonMineFragment()
            val bundle = Bundle()
            bundle.putBoolean("p0", p0)
            bundle.putBoolean("showVip", showVip)
            bundle.putParcelableArrayList("customButtons", buttons)
            bundle.putInt("type", type)
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FufeicommonMineLayout1Binding

    /**
     * Only type 2 selects layout2; 1, a missing value or any other value falls back to layout1.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 两个布局的视图与 id 相同，只是样式不同，所以都用 layout1 的绑定类取视图
        val root = if (requireArguments().getInt("type", 1) == 2) {
            FufeicommonMineLayout2Binding.inflate(inflater, container, false).root
        } else {
            FufeicommonMineLayout1Binding.inflate(inflater, container, false).root
        }
        binding = FufeicommonMineLayout1Binding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val title = args.getString("title") ?: ""
        if (title.isNotEmpty()) {
            binding.title.text = title
        }
        // 返回按钮只在我的页 Activity 里有用（它收到 MINE_BACK 后关闭）
        binding.backBtn.visibility = if (activity is FufeiCommonMineActivity) View.VISIBLE else View.GONE
        binding.backBtn.setOnClickListener {
            FufeiCommonEventBusUtils.post(FufeiCommonEventMessage<Any>(FufeiCommonEventbusCode.MINE_BACK, null))
        }
        // getBoolean yields false when the key is absent, so the VIP row shows only when showVip
        // was passed as true; its tap posts MINE_GOVIP with no data.
        binding.vipLayout.visibility = if (args.getBoolean("showVip")) View.VISIBLE else View.GONE
        binding.vipLayout.setOnClickListener {
            FufeiCommonEventBusUtils.post(FufeiCommonEventMessage<Any>(FufeiCommonEventbusCode.MINE_GOVIP, null))
        }
        binding.userLayout.setOnClickListener {
            // Taps while logged in do nothing; logged-out users go to the login screen, and
            // onResume refreshes the header when they come back.
            if (!isLogin()) {
                FufeiCommonLoginActivity.launchActivity(requireContext())
            }
        }
        // A null list adds no rows.
        initButtons(args.getParcelableArrayList("customButtons"))

        // 协议页面与登录页的协议链接相同：1 隐私政策 2 用户协议
        binding.yhxyBtn.setOnClickListener { MyClickSpan(requireContext(), 2).onClick(it) }
        binding.yszcBtn.setOnClickListener { MyClickSpan(requireContext(), 1).onClick(it) }
        binding.kefuBtn.setOnClickListener { openKefu() }
        // 版本行：第二个文字显示版本号，点击检查更新
        (binding.bbBtn.getChildAt(1) as TextView).text = "v" + FufeiCommonUtil.getVersion(requireContext())
        binding.bbBtn.setOnClickListener { FufeiCommonUtil.checkUpdate(requireActivity()) }
        // 意见反馈与 xin 按钮没有对应的功能，不显示（布局里也没有退出登录按钮）
        binding.feedbackBtn.visibility = View.GONE
        binding.xinBtn.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // 登录、支付回来时刷新
        refresh()
    }

    /**自定义按钮：图标 + 标题*/
    private fun initButtons(buttons: ArrayList<FufeicommonMineButtonBean>?) {
        val ctx = requireContext()
        buttons?.forEach { bean ->
            val item = ItemLayout(ctx)
            item.orientation = LinearLayout.HORIZONTAL
            item.gravity = Gravity.CENTER_VERTICAL
            item.setPadding(QxqUtils.dip2px(ctx, 16f), 0, QxqUtils.dip2px(ctx, 16f), 0)
            val icon = ImageView(ctx)
            icon.setImageResource(bean.iconRes)
            val size = QxqUtils.dip2px(ctx, 22f)
            item.addView(icon, LinearLayout.LayoutParams(size, size))
            val text = TextView(ctx)
            text.text = bean.title
            text.textSize = 15f
            text.setTextColor(ContextCompat.getColor(ctx, R.color.color_333333))
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.marginStart = QxqUtils.dip2px(ctx, 10f)
            item.addView(text, lp)
            item.setOnClickListener {
                // The bean's key is sent as the event data so the subscriber can tell the buttons
                // apart.
                FufeiCommonEventBusUtils.post(FufeiCommonEventMessage(FufeiCommonEventbusCode.MINE_BUTTON_CLICK, bean.key))
            }
            binding.layout_3.addView(item, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QxqUtils.dip2px(ctx, 52f)))
        }
    }

    /**
     * Login state comes only from whether a stored user id is non-empty.
     */
    private fun isLogin(): Boolean = FufeiCommonDataUtil.getUserId(requireContext()).isNotEmpty()

    /**用户信息与会员状态*/
    private fun refresh() {
        val ctx = requireContext()
        if (isLogin()) {
            binding.userName.text = FufeiCommonDataUtil.getUserName(ctx)
            binding.userId.text = "ID：" + FufeiCommonDataUtil.getUserId(ctx)
            binding.userId.visibility = View.VISIBLE
            val avatar = FufeiCommonDataUtil.getUserAvatar(ctx)
            if (avatar.isNotEmpty()) {
                // Glide is bound to this fragment's lifecycle, shows the placeholder while
                // loading, and crops the image to its center before making it a circle.
                Glide.with(this).load(avatar).placeholder(R.mipmap.ic_place_holder)
                    .transform(MultiTransformation(CenterCrop(), CircleCrop())).into(binding.userAvatar)
            }
        } else {
            binding.userName.text = "点击登录"
            binding.userId.visibility = View.GONE
            binding.userAvatar.setImageResource(R.mipmap.ic_place_holder)
        }
        if (FufeiCommonDataUtil.isVip(ctx)) {
            binding.isVip.visibility = View.VISIBLE
            binding.noVip.visibility = View.GONE
            // An empty type name falls back to "会员".
            binding.vipType.text = FufeiCommonDataUtil.getUserVipTypeName(ctx).ifEmpty { "会员" }
            val endDate = FufeiCommonDataUtil.getUserVIPEndDate(ctx)
            // The stored value "forever" marks a lifetime membership, shown as "永久有效"; any other
            // value, e.g. a date string, is shown after "到期时间：".
            binding.vipTime.text = if (endDate == "forever") "永久有效" else "到期时间：$endDate"
        } else {
            binding.isVip.visibility = View.GONE
            binding.noVip.visibility = View.VISIBLE
        }
        // 客服地址来自配置 qidian_url，没有时不显示
        val kefu = if (FufeiCommonDataUtil.getQidian(ctx).isEmpty()) View.GONE else View.VISIBLE
        // kefuxian is shown or hidden together with kefuBtn.
        binding.kefuBtn.visibility = kefu
        binding.kefuxian.visibility = kefu
    }

    /**联系客服：用浏览器打开配置里的客服地址*/
    private fun openKefu() {
        // Uri.parse accepts any string; the button that leads here is visible only when refresh
        // found a non-empty address.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(FufeiCommonDataUtil.getQidian(requireContext())))
        try {
            startActivity(intent)
        } catch (e: Exception) {
            FufeiCommonToastUtil.toast(requireContext(), "未找到可以打开链接的应用")
        }
    }
}
