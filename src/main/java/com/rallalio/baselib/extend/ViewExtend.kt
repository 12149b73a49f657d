/*
 * Fills a ViewPager2 with a fixed list of Fragments, and sets or clears a TextView's compound
 * drawables.
 */
package com.rallalio.baselib.extend

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/** ViewPager2 装载一组 Fragment */
fun ViewPager2.initFragment(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    fragments: List<Fragment>,
): ViewPager2 {
    // Pages are the list's own Fragment objects by position, and the count follows fragments.size.
    adapter = object : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }
    return this
}

fun TextView.setLeftDrawable(drawable: Drawable?) {
    // setCompoundDrawables draws nothing without bounds, so the bounds are set to the intrinsic
    // size first; the other three slots are cleared.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    setCompoundDrawables(drawable, null, null, null)
}

fun TextView.clearAllDrawable() {
    setCompoundDrawables(null, null, null, null)
}
