/*
 * Measures and lays out a WarpLinearLayout holding three fixed-size children and checks each
 * child's left and top. It does this once with default attributes and once with the grivate
 * attribute set to center.
 */
package com.jk.shortplay

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import com.jk.shortplay.weight.WarpLinearLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WarpLinearLayoutTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Three 100x40 chips in a 250 px wide layout; spacing is WarpLinearLayoutDefault's 10dp (10 px at mdpi). */
    private fun laidOut(layout: WarpLinearLayout): WarpLinearLayout {
        repeat(3) { layout.addView(View(app), ViewGroup.LayoutParams(100, 40)) }
        layout.measure(
            MeasureSpec.makeMeasureSpec(250, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        return layout
    }

    /**
     * Despite the name, returns a (left, top) pair for each child.
     */
    private fun WarpLinearLayout.lefts() = (0 until childCount).map { getChildAt(it).left to getChildAt(it).top }

    @Test
    fun chipThatDoesNotFit_wrapsToNextRow() {
        val layout = laidOut(WarpLinearLayout(app))
        // The first two chips sit at 0 and 110 (100 plus 10 spacing). The third would end at 320,
        // past 250, so it wraps to top 50 (40 plus 10).
        assertEquals(listOf(0 to 0, 110 to 0, 0 to 50), layout.lefts())
        // 90 is two rows of 40 plus one 10 px gap.
        assertEquals(90, layout.measuredHeight)
    }

    @Test
    fun centerGravity_centersEachRow() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.grivate, "center").build()
        val layout = laidOut(WarpLinearLayout(app, attrs))
        // row 1 uses 210 of 250 px, row 2 uses 100
        assertEquals(listOf(20 to 0, 130 to 0, 75 to 50), layout.lefts())
    }
}
