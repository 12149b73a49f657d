package com.jk.shortplay.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.jk.shortplay.R
import com.jk.shortplay.databinding.FragmentItemSpBinding
import com.jk.shortplay.ui.activity.ShortPlayDetailActivity
import com.jk.shortplay.util.StatisticsUtils
import com.rallalio.baselib.base.BaseFragment
import java.io.Serializable

class ItemSpFragment() : BaseFragment<FragmentItemSpBinding>() {

    /** The tab's type goes into the arguments, so the system can restore the page with the no-argument constructor. */
    constructor(type: String) : this() {
        arguments = Bundle().apply { putString(KEY_TYPE, type) }
    }

    companion object {
        private const val TAG = "ListActivity"

        const val KEY_DRAMA = "key_drama"
        const val KEY_DRAMA_UNLOCK_INDEX = "key_drama_unlock_index"
        private const val KEY_TYPE = "key_type"
    }

    private val mType get() = requireArguments().getString(KEY_TYPE)
    private val PAGESIZE = 20
    /**
     * Pages are 1-based: the first request of each new list sends 1, then 2, 3, each of PAGESIZE
     * items. The fragment outlives its view when ViewPager2 drops a far page, so a list that is set
     * up again starts again from page 1.
     */
    private var pageIndex = 1//当前页，不是总页码


    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentItemSpBinding =
        FragmentItemSpBinding.inflate(layoutInflater)

    override fun initView() {
        initRecyclerView()
    }

    override fun initData() {
    }

    private fun initRecyclerView() {
        pageIndex = 1
        binding.rvSpList.grid(2).setup {
            addType<DPDrama> { R.layout.item_shortplay }
            onBind {
                val cover = getModel<DPDrama>().coverImage
                Glide.with(requireContext())
                    .asBitmap()
                    .load(cover)
                    .transform(
                        MultiTransformation(
                            CenterCrop(),  // 居中裁剪
                            RoundedCorners(30) // 圆角
                        )
                    )
                    .into(findView<ImageView>(R.id.ivSpCover))
                findView<TextView>(R.id.tvSpName).text = getModel<DPDrama>().title
                findView<TextView>(R.id.tvSpCount).text =
                    if (getModel<DPDrama>().status == 0) "已完结共${getModel<DPDrama>().total}集" else "未完结共${getModel<DPDrama>().total}集"
            }
            onClick(R.id.itemLayout) {
                StatisticsUtils.getInstance(context).onClickStatistics("10001","0")
                val intent = Intent(requireActivity(), ShortPlayDetailActivity::class.java)
                // The drama goes to the detail screen as a Serializable extra under KEY_DRAMA, so
                // DPDrama must be serializable at runtime or the cast fails.
                intent.putExtra(ItemSpFragment.KEY_DRAMA, getModel<DPDrama>() as Serializable)
                startActivity(intent)
            }
        }.apply {
            binding.pgRefreshLayout.setEnableRefresh(false)
            // Only load-more is enabled, so every page, including the first, arrives through this
            // callback with autoLoadMore.
            binding.pgRefreshLayout.onLoadMore {
                             val myDramaCallback = object : IDPWidgetFactory.DramaCallback {
                    override fun onError(code: Int, msg: String?) {
                        Log.d(
                            TAG,
                            "drama category: request failed, code = " + code + ", msg = " + msg
                        )
                        // The failed page is asked for again on the next load-more
                        pageIndex--
                        finishLoadMore(false)
                    }

                    override fun onSuccess(
                        dataList: List<DPDrama>?,
                        info: MutableMap<String, Any>?
                    ) {
                        Log.d(TAG, "request success, drama size = ${dataList?.size}")
                        Log.d(TAG, "info = $info")
                        // An empty or null result adds nothing and ends the list: there is no more
                        // data.
                        if (dataList == null || dataList.isEmpty()) {
                            finishLoadMoreWithNoMoreData()
                        } else {
                            // The page counts as full only at PAGESIZE items; a shorter page marks
                            // the list as having no more data, which stops further load-more
                            // calls.
                            addData(dataList) { dataList.size >= PAGESIZE }
                        }
                    }
                }

                // The "推荐" tab requests every drama; any other tab passes its name to the SDK as
                // the category.
                if (mType == "推荐")
                    DPSdk.factory().requestAllDrama(pageIndex, PAGESIZE, myDramaCallback)
                else
                    DPSdk.factory().requestDramaByCategory(
                        mType,
                        pageIndex,
                        PAGESIZE,
                        myDramaCallback
                    )
                // pageIndex advances when the request is sent; a failed request steps it back, so
                // that page is asked for again, and an empty page ends the list.
                pageIndex++
            }.autoLoadMore()

        }
    }
}
