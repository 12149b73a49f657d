/*
 * Shows the user's drama watch history, fetched from DPSdk, in a RecyclerView, or an empty layout
 * when there is none. The history is requested on every onResume, so returning from a drama screen
 * refreshes the list. The adapter is built once, on the first non-empty result, with two row
 * types: drama rows and a single Footer row added at the end. Later results only replace the
 * models. Tapping a drama row opens ShortPlayDetailActivity with that drama passed as an extra.
 */
package com.jk.shortplay.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.hjq.bar.OnTitleBarListener
import com.jk.shortplay.R
import com.jk.shortplay.databinding.ActivityWatchRecordsBinding
import com.rallalio.baselib.base.BaseActivity
import java.io.Serializable

class WatchRecordsActivity : BaseActivity<ActivityWatchRecordsBinding>(ActivityWatchRecordsBinding::inflate){
    /**
     * Empty marker type that lets the adapter map the trailing "no more" row to its own layout.
     */
    class Footer
    override fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })
    }

    override fun initData() {
    }
    override fun onResume() {
        super.onResume()
        // Requesting here rather than in initData picks up watch progress made in other screens
        // each time this one comes back to the front.
        getHistory()
    }

    private fun getHistory(){
        // If the SDK has not finished initializing, no request is made and the views keep whatever
        // state they already had.
        if (DPSdk.isInitSuccess()){
        DPSdk.factory().getDramaHistory(1,object :IDPWidgetFactory.DramaCallback{
            // An error only shows a short toast, and the list and empty layout keep their current
            // visibility.
            override fun onError(code: Int, msg: String?) {
                Toast.makeText(
                    context,
                    "获取观看历史失败",
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onSuccess(dataList: List<DPDrama>?, info: MutableMap<String, Any>?) {
                // A null list and an empty list both lead to the empty-state branch.
                if (!dataList.isNullOrEmpty()){
                    binding.emptyLayout.visibility = View.GONE
                    binding.rvWatchRecords.visibility = View.VISIBLE
                    // The null-adapter check runs setup only once, so later resumes neither
                    // register the row types again nor add a second footer.
                    if (binding.rvWatchRecords.adapter == null){
                        binding.rvWatchRecords.linear().setup {
                            addType<DPDrama>(R.layout.item_recently_watch_activity)
                            addType<Footer>(R.layout.item_no_more)
                            onBind {
                                // Only drama rows are filled in here; the Footer row shows its
                                // layout unchanged.
                                if (_data is DPDrama){
                                    val ivVideoCover = findView<ImageView>(R.id.ivVideoCover)
                                    // Glide loads the cover as a bitmap, center-crops it and
                                    // rounds its corners with a 30-pixel radius, showing a
                                    // placeholder until the image arrives.
                                    Glide.with(this@WatchRecordsActivity.context).asBitmap()
                                        .load((_data as DPDrama).coverImage)
                                        .transform(MultiTransformation(CenterCrop(), RoundedCorners(30)))
                                        .placeholder(R.mipmap.ic_test).into(ivVideoCover)
                                    findView<TextView>(R.id.tvVideoName).text = (_data as DPDrama).title
                                    // Status 0 gives the finished label and any other value the
                                    // ongoing label, both with the episode total; for example,
                                    // status 0 with total 80 gives "已完结共80集".
                                    findView<TextView>(R.id.tvVideoNumber).text = if ((_data as DPDrama).status == 0) "已完结共${(_data as DPDrama).total}集" else "未完结共${(_data as DPDrama).total}集"
                                    // Shows the episode index the SDK reports as last watched.
                                    findView<TextView>(R.id.tvLastTime).text = "上次观看到第${(_data as DPDrama).index}集"

                                    itemView.setOnClickListener {
                                        startActivity(Intent(this@WatchRecordsActivity, ShortPlayDetailActivity::class.java).apply {
                                            // The drama is passed as a Serializable extra under
                                            // "key_drama" for the detail screen to read.
                                            putExtra("key_drama", (_data as DPDrama) as Serializable)
                                        })
                                    }
                                }
                            }
                        }.models = dataList
                        // The footer is added after the models are set, so it appears below the
                        // dramas.
                        binding.rvWatchRecords.bindingAdapter.addFooter(Footer(), animation = true)
                    }else{
                        // Later results replace the whole model list while the adapter stays in
                        // place; no footer is added on this path.
                        binding.rvWatchRecords.models = dataList
                    }
                }else{
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.rvWatchRecords.visibility = View.GONE
                }
            }

        })
        }
    }

}
