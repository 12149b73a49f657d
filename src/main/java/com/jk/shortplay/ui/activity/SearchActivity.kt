/*
 * Runs drama searches through DPSdk, shows the results in a list that ends with a footer row, and
 * lets each result be added to or removed from the local chased table. A search starts from the
 * search button, from a history chip, or from onResume when the field has text. Its success
 * callback first loads which result ids are already chased into idList, then binds the list, so
 * the row binder can choose each button's look. Search history is one comma-joined string in
 * Storage, appended only after a non-empty result and drawn newest first. finish() first leaves
 * the result list for the history view and closes the screen only when the list is hidden.
 */
package com.jk.shortplay.ui.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.jk.fufeicommon.utils.Storage
import com.jk.shortplay.R
import com.jk.shortplay.bean.MyChasDramaBean
import com.jk.shortplay.databinding.ActivitySearchBinding
import com.jk.shortplay.db.AppDataBase
import com.rallalio.baselib.base.BaseActivity
import com.rallalio.baselib.extend.clearAllDrawable
import com.rallalio.baselib.extend.setLeftDrawable
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchActivity : BaseActivity<ActivitySearchBinding>(ActivitySearchBinding::inflate) {
    /**
     * Holds the split history from the last redraw; it is reassigned and read only in
     * setSearchHistoryLayout.
     */
    private var searchHistoryList: List<String> = listOf()
    /**
     * Ids from the current result page that are stored as chased; replaced after each search,
     * changed by btnZj clicks, and read by onBind to style the button.
     */
    var idList: MutableList<Long> = ArrayList()

    companion object {
        // Result count asked for per search; getSearchData only ever requests page 1, so later
        // results are never fetched.
        const val PAGESIZE = 50
    }

    override fun initView() {
        initListeners()
        setRecycleView()
    }

    override fun initData() {
        setSearchHistoryLayout()
    }

    private fun initListeners() {
        binding.searchBt.setOnClickListener {
            // The field text is sent as typed, with no trimming or empty check.
            getSearchData(binding.edSearch.editableText.toString())
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-running the last query on return, for example from the detail screen, reloads the
        // chased ids so the buttons match the database; an empty field skips this.
        var name = binding.edSearch.editableText.toString()
        if (name.isNotEmpty()) {
            getSearchData(name)
        }
    }

    private fun setSearchHistoryLayout() {
        // Clearing first keeps repeated redraws, one per addHistory call, from stacking duplicate
        // chips.
        binding.warpLayout.removeAllViews()
        val savedHistory = Storage.getString(this, "searchHistory")
        if (savedHistory.isNotEmpty()) {
            binding.warpLayout.visibility = View.VISIBLE
            // For a stored "a,b,c" the list is [a, b, c] and chips appear as c, b, a; with nothing
            // stored the layout stays empty and its visibility is left as it was.
            searchHistoryList = savedHistory.split(",")
            // 最新的记录排在最前
            for (s in searchHistoryList.reversed()) {
                val historyItemView = LayoutInflater.from(mContext).inflate(R.layout.view_search_history_item, null)
                val hisText = historyItemView.findViewById<TextView>(R.id.his_text)
                hisText.text = s
                // A chip fills the field and searches; the resulting addHistory call finds the
                // keyword already stored, so the order does not change.
                hisText.setOnClickListener {
                    binding.edSearch.setText(s)
                    getSearchData(s)
                }
                binding.warpLayout.addView(historyItemView)
            }
        }
    }

    /**
     * Appends the keyword only when it is not already stored, so a repeated search keeps its
     * original position rather than moving to the front.
     */
    fun addHistory(keyword: String) {
        binding.warpLayout.visibility = View.VISIBLE
        val savedHistory = Storage.getString(this, "searchHistory")
        if (savedHistory.isEmpty()) {
            Storage.saveString(this, "searchHistory", keyword)
        } else {
            val list = savedHistory.split(",")
            // With "a,b" stored, keyword "b" leaves it unchanged and keyword "c" saves "a,b,c".
            if (!list.contains(keyword)) {
                Storage.saveString(this, "searchHistory", "$savedHistory,$keyword")
            }
        }
        setSearchHistoryLayout()
    }


    private fun setRecycleView() {
        binding.searchListView.linear().setup {
            // Two row types; onBind only fills DPDrama rows, so the Footer row shows its layout as
            // inflated.
            addType<DPDrama> { R.layout.item_search }
            addType<Footer> { R.layout.item_search_text }
            onBind {
                if (_data is DPDrama) {
                    Glide.with(this@SearchActivity.mContext)
                        .asBitmap()
                        .load((_data as DPDrama).coverImage)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(30) // 四个角全部圆角
                            )
                        ).placeholder(R.mipmap.ic_test).into(findView<ImageView>(R.id.ivSpCover))

                    findView<TextView>(R.id.tvSpName).text = (_data as DPDrama).title
                    // Status 0 is shown as finished and any other value as ongoing, both with the
                    // total episode count.
                    findView<TextView>(R.id.tvSpCount).text = if ((_data as DPDrama).status == 0) {
                        "已完结共${(_data as DPDrama).total}集"
                    } else {
                        "未完结共${(_data as DPDrama).total}集"
                    }
                    // Both branches set text, color, background and icon, so a recycled row never
                    // keeps the other state's look.
                    if (idList.contains((model as DPDrama).id)) {
                        findView<TextView>(R.id.btnZj).apply {
                            text = "追剧中"
                            setTextColor(resources.getColor(com.rallalio.baselib.R.color.color_999999, null))
                            setBackgroundResource(R.drawable.shape_search_chased)
                            clearAllDrawable()
                        }
                    } else {
                        findView<TextView>(R.id.btnZj).apply {
                            text = "追剧"
                            setTextColor(resources.getColor(R.color.color_F13434, null))
                            setBackgroundResource(R.drawable.bg_f13434_kuang_radius25)
                            setLeftDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.ic_add_red, null))
                        }
                    }
                }
            }
            // The play button and the whole row both open the detail screen with the drama passed
            // as a Serializable extra under "key_drama".
            onClick(R.id.btnPlay) {
                var intent = Intent(mContext, ShortPlayDetailActivity::class.java)
                intent.putExtra("key_drama", model as Serializable)
                startActivity(intent)
            }
            onClick(R.id.layout) {
                var intent = Intent(mContext, ShortPlayDetailActivity::class.java)
                intent.putExtra("key_drama", model as Serializable)
                startActivity(intent)
            }
            onClick(R.id.btnZj) {
                // Database calls run on the IO dispatcher; each button change switches back to
                // Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    if (!idList.contains((model as DPDrama).id)) {
                        // The stored row keeps the full DPDrama as well as its id.
                        val bean = MyChasDramaBean().apply {
                            this.id = (model as DPDrama).id
                            this.data = model as DPDrama
                        }
                        AppDataBase.getInstance().myChasDramaDao().insert(bean)
                        idList.add((model as DPDrama).id)
                        withContext(Dispatchers.Main) {
                            this@onClick.findView<TextView>(R.id.btnZj).apply {
                                text = "追剧中"
                                setTextColor(resources.getColor(com.rallalio.baselib.R.color.color_999999, null))
                                setBackgroundResource(R.drawable.shape_search_chased)
                                clearAllDrawable()
                            }
                        }
                    } else {
                        // If no stored row is found, nothing changes: idList keeps the id and the
                        // button stays in the chased look.
                        val bean = AppDataBase.getInstance().myChasDramaDao().findById((model as DPDrama).id)
                        bean?.let {
                            AppDataBase.getInstance().myChasDramaDao().delete(it)
                            idList.remove((model as DPDrama).id)
                            withContext(Dispatchers.Main) {
                                this@onClick.findView<TextView>(R.id.btnZj).apply {
                                    text = "追剧"
                                    setTextColor(resources.getColor(R.color.color_F13434, null))
                                    setBackgroundResource(R.drawable.bg_f13434_kuang_radius25)
                                    setLeftDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.ic_add_red, null))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getSearchData(searchContent: String) {
        if (DPSdk.isInitSuccess()) {
            // Only page 1 with PAGESIZE items is requested.
            DPSdk.factory().searchDrama(searchContent, true, 1, PAGESIZE,
                object : IDPWidgetFactory.DramaCallback {
                    override fun onError(code: Int, msg: String?) {
                        // A failure only shows a toast; the list, visibility and history stay as
                        // they were.
                        Toast.makeText(this@SearchActivity, "搜索失败，请稍后再试！", Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(dataList: List<DPDrama>?, info: MutableMap<String, Any>?) {
                        // A null list is ignored with no screen change, unlike an empty list,
                        // which shows the empty view below.
                        if (dataList == null) return
                        // Collects every result id for one batch lookup of chased rows.
                        val allId = ArrayList<Long>()
                        for (dpDrama in dataList) {
                            allId.add(dpDrama.id)
                        }
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                val chasedIds = AppDataBase.getInstance().myChasDramaDao().findByIds(allId)
                                // When findByIds returns null, nothing on screen updates, not even
                                // the empty view.
                                if (chasedIds != null) {
                                    // Replaced rather than merged, so ids from an earlier search
                                    // are dropped.
                                    idList = chasedIds.toMutableList()
                                    withContext(Dispatchers.Main) {
                                        // An empty result hides both history and list, shows the
                                        // empty view, and does not save the keyword.
                                        if (dataList.size == 0) {
                                            binding.historyLayout.visibility = View.GONE
                                            binding.emptyLayout.visibility = View.VISIBLE
                                            binding.searchListView.visibility = View.GONE
                                        } else {
                                            binding.emptyLayout.visibility = View.GONE
                                            binding.historyLayout.visibility = View.GONE
                                            binding.searchListView.visibility = View.VISIBLE
                                            // The footer follows the drama rows; it is added once.
                                            if (binding.searchListView.bindingAdapter.footerCount == 0) {
                                                binding.searchListView.bindingAdapter.addFooter(Footer(), animation = true)
                                            }
                                            // Replacing the models changes only the drama rows;
                                            // the footer added once stays after them.
                                            binding.searchListView.models = dataList

                                            // The keyword is saved only after a non-empty result;
                                            // addHistory also redraws the chips.
                                            addHistory(searchContent)
                                        }

                                    }
                                }
                            }
                        }
                    }

                })
        } else {
            Toast.makeText(this, "sdk还未初始化", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The base onKeyDown is not called, so back presses are handled only by finish(), which may
     * just switch views instead of closing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return false
    }

    override fun finish() {
        // When the result list is showing, back and btnBack return to the history view; when it is
        // hidden, including while the empty view shows, the activity closes.
        if (binding.searchListView.visibility == View.VISIBLE) {
            binding.historyLayout.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            binding.searchListView.visibility = View.GONE
        } else {
            super.finish()
        }
    }

    /**
     * Field-less marker model whose type maps to the item_search_text footer layout.
     */
    class Footer
}
