/*
 * Shows three lists of short dramas on the home screen: recently watched titles from the DPSdk
 * history call, and liked and "chas" dramas read from local database tables. Every resume reloads
 * all three. Each loader builds a fresh model list, calls BRV setup the first time the
 * RecyclerView has no adapter, and later only replaces its models. The two horizontal lists end
 * with a shortcut item that posts OPEN_SHORT_PLAY on the event bus. Real items open
 * ShortPlayDetailActivity with the drama attached as a Serializable extra under "key_drama".
 * Database reads run on Dispatchers.IO, and all view work happens on Main.
 */
package com.jk.shortplay.ui.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.drake.brv.listener.ItemDifferCallback
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.jk.shortplay.R
import com.jk.shortplay.bean.LikeDramaBean
import com.jk.shortplay.bean.MyChasDramaBean
import com.jk.shortplay.databinding.FragmentHomeBinding
import com.jk.shortplay.db.AppDataBase
import com.jk.shortplay.ui.activity.ShortPlayDetailActivity
import com.rallalio.baselib.base.BaseApp
import com.rallalio.baselib.base.BaseFragment
import com.rallalio.baselib.event.EventBusUtils
import com.rallalio.baselib.event.EventMessage
import com.rallalio.baselib.event.EventbusCode
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentHomeBinding {
        // Inflates from the fragment's own layoutInflater with no parent, so the inflater and
        // parent arguments are not used.
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun onResume() {
        super.onResume()
        // The three loads run independently and finish in any order. Running them on every resume
        // lets the lists pick up changes made in the detail screen after returning.
        getHistory()
        getLikeHistory()
        getMyChas()
    }

    private fun getMyChas() {
        // launchWhenResumed suspends the block whenever the lifecycle drops below RESUMED. Because
        // it is launched from onResume, it starts right away.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO){
                val chasList=ArrayList<MyChasDramaBean>()
                // The DAO may return null or an empty list, and both leave chasList empty.
                val chasDramaBeans=AppDataBase.getInstance().myChasDramaDao().getAll()
                if (!chasDramaBeans.isNullOrEmpty()){
                    // reversed() flips the DAO's order, so rows [A, B, C] are shown as C, B, A.
                    chasList.addAll(chasDramaBeans.reversed())
                }

                withContext(Dispatchers.Main){
                    // INVISIBLE hides both the list and its heading while keeping their space in
                    // the layout.
                    if (chasList.isEmpty()){
                        binding.rvMyChasDrama.visibility = View.INVISIBLE
                        binding.tvMyChas.visibility = View.INVISIBLE
                    }else{
                        binding.rvMyChasDrama.visibility = View.VISIBLE
                        binding.tvMyChas.visibility = View.VISIBLE
                    }
                    // The adapter is configured only once. Later resumes reach the else branch and
                    // only swap in the new models.
                    if (binding.rvMyChasDrama.adapter==null){
                        binding.rvMyChasDrama.linear().setup {
                            addType<MyChasDramaBean>(R.layout.item_chas_drama)
                            onBind {
                                // Each MyChasDramaBean must carry non-null data, or the !! here
                                // and below throws during binding.
                                Glide.with(this@HomeFragment.requireContext()).asBitmap().load((getModel<MyChasDramaBean>().data!!).coverImage)
                                    .transform(
                                        MultiTransformation(
                                            CenterCrop(),
                                            RoundedCorners(30)
                                        )
                                    )
                                    .into(findView<ImageView>(R.id.ivCover))
                                findView<TextView>(R.id.tvName).text=getModel<MyChasDramaBean>().data!!.title
                                // A status of 0 picks the finished label and any other value picks
                                // the unfinished one. Both append the total, so total 80 ends with
                                // "共80集".
                                findView<TextView>(R.id.tvNum).text=if (getModel<MyChasDramaBean>().data!!.status==0){
                                    "已完结共${getModel<MyChasDramaBean>().data!!.total}集"
                                }else{
                                    "未完结共${getModel<MyChasDramaBean>().data!!.total}集"
                                }

                                // The stored index is shown as the last watched episode, e.g.
                                // index 12 gives "上次观看到第12集".
                                findView<TextView>(R.id.tvLastTime).text="上次观看到第${getModel<MyChasDramaBean>().data!!.index}集"
                            }
                            // The model is read when the click happens, so it always matches the
                            // row that was tapped.
                            R.id.itemLayout.onClick {
                                val intent=Intent(requireActivity(), ShortPlayDetailActivity::class.java)
                                intent.putExtra("key_drama", getModel<MyChasDramaBean>().data as Serializable?)
                                startActivity(intent)
                            }
                            // Returning a non-null payload for every changed item marks changes as
                            // partial updates when the models are replaced.
                            setItemDifferCallback(object : ItemDifferCallback{
                                override fun getChangePayload(
                                    oldItem: Any,
                                    newItem: Any
                                ): Any? {
                                    return true
                                }

                            })
                        }.models=chasList
                    }else{
                        binding.rvMyChasDrama.models=chasList
                    }
                }
            }
        }
    }

    private fun getLikeHistory() {
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO){
                val dramaList=ArrayList<LikeDramaBean>()
                // The same null-or-empty rule as the chas list applies, and the reversed order
                // puts the last DAO row first.
                val likeDramaBeans=AppDataBase.getInstance().likeDramaDao().getAll()
                if (!likeDramaBeans.isNullOrEmpty()){
                    dramaList.addAll(likeDramaBeans.reversed())
                }
                // Trailing empty bean is shown as a "go watch" shortcut
                dramaList.add(LikeDramaBean())
                // Thanks to the appended bean, this list always has at least one item, so there is
                // no visibility toggle here. Two likes give three items.
                withContext(Dispatchers.Main){
                    if (binding.rvLikeHistory.adapter==null){
                        binding.rvLikeHistory.linear(RecyclerView.HORIZONTAL).setup {
                            addType<LikeDramaBean>(R.layout.item_like_history)
                            onBind {
                                // A bean whose data is null is treated as the shortcut, so any
                                // real bean without data would also render as one.
                                if (getModel<LikeDramaBean>().data==null){
                                    findView<TextView>(R.id.tvTitle).text="去看剧吧~"
                                    // Both branches set tvIndex visibility and the click listener.
                                    // A recycled holder that moves between shortcut and real rows
                                    // therefore never keeps the other branch's state.
                                    findView<TextView>(R.id.tvIndex).visibility=View.INVISIBLE
                                    Glide.with(this@HomeFragment.requireContext()).asBitmap().load(R.mipmap.ic_place_holder)
                                        .transform(
                                            MultiTransformation(
                                                CenterCrop(),
                                                RoundedCorners(30)
                                            )
                                        )
                                        .into(findView<ImageView>(R.id.ivCover))
                                    itemView.setOnClickListener {
                                        // The shortcut starts no activity and only posts
                                        // OPEN_SHORT_PLAY with the value 1 on the event bus.
                                        EventBusUtils.post(
                                            EventMessage(
                                                EventbusCode.OPEN_SHORT_PLAY,
                                                1
                                            )
                                        )
                                    }
                                }else{
                                    Glide.with(this@HomeFragment.requireContext()).asBitmap().load((getModel<LikeDramaBean>().data!!).coverImage)
                                        .transform(
                                            MultiTransformation(
                                                CenterCrop(),
                                                RoundedCorners(30)
                                            )
                                        )
                                        .into(findView<ImageView>(R.id.ivCover))
                                    findView<TextView>(R.id.tvTitle).text=getModel<LikeDramaBean>().data!!.title
                                    findView<TextView>(R.id.tvIndex).visibility=View.VISIBLE
                                    // The episode label wraps the index, e.g. index 5 gives "第5集".
                                    findView<TextView>(R.id.tvIndex).text="第${getModel<LikeDramaBean>().data!!.index}集"
                                    itemView.setOnClickListener {
                                        val intent=Intent(
                                            requireActivity(),
                                            ShortPlayDetailActivity::class.java
                                        )
                                        intent.putExtra("key_drama", getModel<LikeDramaBean>().data as Serializable?)
                                        this@HomeFragment.startActivity(intent)
                                    }
                                }
                            }
                        }.models=dramaList
                    }else{
                        binding.rvLikeHistory.models=dramaList
                    }
                }
            }
        }
    }

    private fun getHistory() {
        // If the SDK has not initialised, no request is made and the recently watched list keeps
        // whatever it showed before.
        if (DPSdk.isInitSuccess()){
            DPSdk.factory().getDramaHistory(1,object : IDPWidgetFactory.DramaCallback{
                override fun onSuccess(
                    dataList: MutableList<out DPDrama>?,
                    info: MutableMap<String, Any>?
                ) {
                    // The view may be gone by the time the reply arrives
                    if (view == null) return
                    // A null dataList still produces a one-item list holding only the shortcut.
                    val dramaList=ArrayList<DPDrama>()
                    if (dataList != null) {
                        dramaList.addAll(dataList)
                    }
                    // Trailing item titled "去看剧" is shown as a "go watch" shortcut
                    val defaultItem=DPDrama()
                    defaultItem.title="去看剧"
                    dramaList.add(defaultItem)
                    // The callback runs on whatever thread the SDK uses to deliver it, and it
                    // touches binding directly.
                    if (binding.rvRecentlyWatch.adapter==null){
                        binding.rvRecentlyWatch.linear(RecyclerView.HORIZONTAL).setup {
                            addType<DPDrama>(R.layout.item_recently_watch_home)
                            onBind {
                                // The shortcut is recognised by an exact title match, so a real
                                // drama titled "去看剧" would render as the shortcut.
                                if ((getModel<DPDrama>()).title=="去看剧"){
                                    findView<TextView>(R.id.tvDramaName).text="去看剧吧~"
                                    // The placeholder load uses the application context, while
                                    // real covers below use the fragment's context.
                                    Glide.with(BaseApp.context).asBitmap().load(R.mipmap.ic_place_holder)
                                        .transform(
                                            MultiTransformation(
                                                CenterCrop(),
                                                RoundedCorners(30)
                                            )
                                        )
                                        .into(findView<ImageView>(R.id.ivCover))
                                    itemView.setOnClickListener {
                                        EventBusUtils.post(EventMessage(EventbusCode.OPEN_SHORT_PLAY,1))
                                    }
                                }else{
                                    // Listeners and text are set again on every bind, so recycled
                                    // rows never keep the shortcut's click action.
                                    Glide.with(this@HomeFragment.requireContext()).asBitmap().load(getModel<DPDrama>().coverImage)
                                        .transform(
                                            MultiTransformation(
                                                CenterCrop(),
                                                RoundedCorners(30)
                                            )
                                        )
                                        .into(findView<ImageView>(R.id.ivCover))
                                    findView<TextView>(R.id.tvDramaName).text=getModel<DPDrama>().title
                                    itemView.setOnClickListener {
                                        val intent=Intent(
                                            requireActivity(),
                                            ShortPlayDetailActivity::class.java
                                        )
                                        // The cast is non-nullable, so DPDrama must be
                                        // Serializable or the click throws ClassCastException.
                                        intent.putExtra("key_drama", getModel<DPDrama>() as Serializable)
                                        this@HomeFragment.startActivity(intent)
                                    }
                                }
                            }
                            // Same always-true payload as the chas list, applied when the history
                            // models are replaced on later resumes.
                            setItemDifferCallback(object : ItemDifferCallback{
                                override fun getChangePayload(
                                    oldItem: Any,
                                    newItem: Any
                                ): Any? {
                                    return true
                                }

                            })
                        }.models=dramaList
                    }else{
                        // The new list includes a fresh shortcut item, so the shortcut stays last
                        // after every reload.
                        binding.rvRecentlyWatch.models=dramaList

                    }

                }
                // On failure, the existing list contents are left untouched and only a short toast
                // is shown.
                override fun onError(code: Int, msg: String?) {
                    // No message once the fragment has detached
                    context?.let { Toast.makeText(it,"获取观看历史失败",Toast.LENGTH_SHORT).show() }
                }
            })
        }


    }

    override fun initData() {

    }
}
