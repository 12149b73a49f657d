package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.listener.ItemDifferCallback

/**
 * Stand-in for BRV's BindingAdapter (com.drake.brv, not served anywhere): one adapter for any
 * model types, each type mapped to its item layout; models first, then footers. Setting models
 * diffs against the old list when an ItemDifferCallback is set, else rebinds everything.
 */
class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Any.(Int) -> Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private var itemDifferCallback: ItemDifferCallback? = null
    private val footers = ArrayList<Any?>()
    val footerCount: Int
        get() = footers.size

    private var list: MutableList<Any?>? = null

    var models: List<Any?>?
        get() = list
        set(value) {
            val old = list
            list = value?.toMutableList()
            val differ = itemDifferCallback
            if (differ != null && old != null && value != null) {
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = old.size
                    override fun getNewListSize() = value.size
                    override fun areItemsTheSame(o: Int, n: Int) =
                        same(old[o], value[n]) { a, b -> differ.areItemsTheSame(a, b) }
                    override fun areContentsTheSame(o: Int, n: Int) =
                        same(old[o], value[n]) { a, b -> differ.areContentsTheSame(a, b) }
                    override fun getChangePayload(o: Int, n: Int): Any? {
                        val a = old[o]; val b = value[n]
                        return if (a != null && b != null) differ.getChangePayload(a, b) else null
                    }
                }).dispatchUpdatesTo(this)
            } else {
                notifyDataSetChanged()
            }
        }

    private inline fun same(a: Any?, b: Any?, test: (Any, Any) -> Boolean) =
        if (a == null || b == null) a == b else test(a, b)

    /** Models of type M use this layout. */
    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    /** Models of type M pick their layout from the model and its position. */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        typePool[M::class.java] = block as Any.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** Taps on the views with these ids (the item root included) call block with the id. */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block }
    }

    fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block
    }

    fun setItemDifferCallback(callback: ItemDifferCallback) {
        itemDifferCallback = callback
    }

    /** Adds a footer model after the models (at index among the footers, -1 = last). */
    fun addFooter(model: Any?, index: Int = -1, animation: Boolean = false) {
        val at = if (index < 0 || index > footers.size) footers.size else index
        footers.add(at, model)
        val position = modelCount + at
        if (animation) notifyItemInserted(position) else notifyDataSetChanged()
    }

    /** Appends a page of models (PageRefreshLayout's load-more). */
    internal fun addModels(more: List<Any?>) {
        val start = modelCount
        (list ?: mutableListOf<Any?>().also { list = it }).addAll(more)
        notifyItemRangeInserted(start, more.size)
    }

    private val modelCount get() = models?.size ?: 0

    fun getModel(position: Int): Any? =
        if (position < modelCount) models!![position] else footers[position - modelCount]

    override fun getItemCount() = modelCount + footers.size

    override fun getItemViewType(position: Int): Int {
        val model = getModel(position) ?: throw IllegalStateException("null model at $position")
        val type = typePool[model.javaClass]
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw NoSuchElementException("no addType for ${model.javaClass.name}")
        return model.type(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        clickListeners.forEach { (id, block) ->
            val view: View? = if (holder.itemView.id == id) holder.itemView else holder.itemView.findViewById(id)
            view?.setOnClickListener { holder.block(id) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = getModel(position)!!
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var _data: Any

        /** The bound model, as _data (kept off getModel()'s JVM name). */
        @get:JvmName("modelValue")
        val model: Any get() = _data

        val context: Context get() = itemView.context

        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)
    }
}
