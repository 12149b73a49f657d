package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * Stand-in for BRV's PageRefreshLayout (com.drake.brv, not served anywhere), over the real
 * SmartRefreshLayout: onLoadMore runs its block for each load-more, addData appends a page to
 * the list's BindingAdapter and ends the load-more, with no more data once hasMore says so.
 * An autoLoadMore whose animation a detach cancelled (SmartRefreshLayout drops it in
 * onDetachedFromWindow; ViewPager2's RecyclerView detaches a page laid out off screen during a
 * smooth scroll) is started again when the layout is attached again.
 */
open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    private var onLoadMore: (PageRefreshLayout.() -> Unit)? = null
    private var loadMorePending = false

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onLoadMore = block
        setOnLoadMoreListener { loadMorePending = false; onLoadMore?.invoke(this) }
        return this
    }

    override fun autoLoadMore(delayed: Int, duration: Int, dragRate: Float, animationOnly: Boolean): Boolean =
        super.autoLoadMore(delayed, duration, dragRate, animationOnly).also { if (it && !animationOnly) loadMorePending = true }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loadMorePending && state == RefreshState.None) autoLoadMore()
    }

    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        hasMore: BindingAdapter.() -> Boolean = { true }
    ) {
        val target = adapter ?: findList(this)?.bindingAdapter
            ?: throw IllegalStateException("PageRefreshLayout holds no RecyclerView with a BindingAdapter")
        if (!data.isNullOrEmpty()) target.addModels(data)
        finishLoadMore(0, true, !target.hasMore())
    }

    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
