/*
 * Builds a short-play home screen: a fixed list of category labels becomes one ItemSpFragment page
 * per label, and TabLayoutMediator takes each tab title from the same list. On every resume the
 * drama SDK is asked for page 1 of watch history. When a non-empty list comes back, the
 * recently-watched row is shown and filled. Its adapter is created on the first such reply, and
 * later replies only replace its models. Two header buttons each log a click statistic and then
 * open the records screen or the search screen.
 */
package com.jk.shortplay.ui.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.material.tabs.TabLayoutMediator
import com.jk.shortplay.R
import com.jk.shortplay.databinding.FragmnetShortVideoBinding
import com.jk.shortplay.ui.activity.SearchActivity
import com.jk.shortplay.ui.activity.ShortPlayDetailActivity
import com.jk.shortplay.ui.activity.WatchRecordsActivity
import com.jk.shortplay.util.StatisticsUtils
import com.rallalio.baselib.base.BaseFragment
import com.rallalio.baselib.extend.initFragment

class ShortPlayFragment : BaseFragment<FragmnetShortVideoBinding>() {

    private val TAG = "ShortPlayFragment"

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmnetShortVideoBinding {
        return FragmnetShortVideoBinding.inflate(layoutInflater)
    }

    /**
     * Builds the pager and tabs before the click listeners are attached.
     */
    override fun initView() {
        initShortPlay()
        initListener()

    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // History is fetched on each resume so the row reflects episodes watched in screens opened
        // from here.
        getHistory()
    }

    private fun initShortPlay() {
        // List order decides both page order and tab text, so adding or moving a label changes
        // both together.
        val listTab = listOf(
            "推荐", "战神", "逆袭", "重生",
            "美女", "现言", "神豪", "赘婿",
            "神医", "家庭", "暧昧",
            "热血", "言情", "爱情",
            "乡村"
        )
        val listFragment: ArrayList<Fragment> = arrayListOf()
        for (i in listTab.indices) {
            listFragment.add(ItemSpFragment(listTab[i]))
        }
        // childFragmentManager and this fragment's lifecycle tie the pages to this fragment, not
        // to the host activity.
        binding.vpShortPlay.initFragment(childFragmentManager, lifecycle, listFragment)

        // The title lambda indexes listTab by position, which stays in range because the page list
        // was built from the same labels.
        TabLayoutMediator(binding.tlShortPlay, binding.vpShortPlay) { tab, position ->
            tab.text = listTab[position]
        }.attach()
    }

    private fun initListener() {
        binding.tvMore.setOnClickListener {
            // The click statistic is sent before navigation, so it is recorded even if the new
            // screen fails to open.
            StatisticsUtils.getInstance(requireContext())
                .onClickStatistics("10003", "0")
            startActivity(WatchRecordsActivity::class.java)
        }
        binding.searchBt.setOnClickListener {
            StatisticsUtils.getInstance(requireContext())
                .onClickStatistics("10002", "0")
            startActivity(SearchActivity::class.java)
        }
    }

    private fun getHistory() {
        // If the SDK is not initialised, the request is skipped silently and the row keeps
        // whatever state it had.
        if (!DPSdk.isInitSuccess()) {
            return
        }
        DPSdk.factory().getDramaHistory(1, object : IDPWidgetFactory.DramaCallback{
            override fun onError(code: Int, msg: String?) {
                // context?.let avoids showing a toast once the fragment is detached.
                context?.let { Toast.makeText(it, "获取观看历史失败", Toast.LENGTH_SHORT).show() }

            }

            override fun onSuccess(dataList: MutableList<out DPDrama>?, info: MutableMap<String, Any?>?) {
                // The view may be gone by the time the reply arrives
                if (view == null) return
                // A null or empty reply changes nothing, so an already visible row keeps its
                // earlier items.
                if (!dataList.isNullOrEmpty()) {
                    binding.recentlyWatchLayout.visibility = View.VISIBLE
                    // setup is run only while no adapter exists, so later replies reuse the
                    // registered type and binder.
                    if (binding.rvRecentlyWatch.adapter == null) {
                        binding.rvRecentlyWatch.linear()
                            .setup {
                                addType<DPDrama>(R.layout.item_recently_watch)
                                onBind {
                                    // CenterCrop runs before RoundedCorners(30), so the corners
                                    // are rounded on the cropped cover.
                                    Glide.with(requireContext())
                                        .asBitmap()
                                        .load(getModel<DPDrama>().coverImage)
                                        .transform(
                                            MultiTransformation(
                                                CenterCrop(),
                                                RoundedCorners(30)
                                            )
                                        )
                                        .into(findView<ImageView>(R.id.ivVideoCover))

                                    findView<TextView>(R.id.tvVideoName).text =
                                        getModel<DPDrama>().title

                                    // A status of 0 gets the finished label and any other value
                                    // gets the unfinished one, both with the total episode count.
                                    findView<TextView>(R.id.tvVideoNumber).text =
                                        if (getModel<DPDrama>().status == 0) {
                                            "已完结共${getModel<DPDrama>().total}集"
                                        } else {
                                            "未完结共${getModel<DPDrama>().total}集"
                                        }
                                    findView<TextView>(R.id.tvLastTime).text =
                                        "上次观看到第${getModel<DPDrama>().index}集"


                                    itemView.setOnClickListener {
                                        val intent = Intent(
                                            requireActivity(),
                                            ShortPlayDetailActivity::class.java
                                        )
                                        // The tapped row's own DPDrama is passed to the detail
                                        // screen under key_drama.
                                        intent.putExtra("key_drama", getModel<DPDrama>())
                                        startActivity(intent)
                                    }
                                }

                            }.models = dataList

                    } else {
                        // An existing adapter only has its models replaced with the new history
                        // list.
                        binding.rvRecentlyWatch.models = dataList
                    }
                }
            }
        })
    }
}
