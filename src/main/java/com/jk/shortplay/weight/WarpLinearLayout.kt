/*
 * Places children left to right in rows and starts a new row when the next child plus the
 * horizontal gap would pass the content width. onMeasure measures every child, splits the visible
 * ones into rows and sizes the view from the widest row and the summed row heights. onLayout then
 * walks the same rows list to place the children, so layout depends on the split made by the
 * latest measure pass.
 */
package com.jk.shortplay.weight

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.jk.shortplay.R

/**
 * 自动换行的流式布局（搜索历史标签）: children sit in rows and wrap to a new row when the next
 * one does not fit. grivate places each row left, right or center; isFull stretches the children
 * of a full row so it fills the width; horizontal_Space and vertical_Space are the gaps between
 * children and between rows.
 */
class WarpLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val grivate: Int
    private val horizontalSpace: Float
    private val verticalSpace: Float
    private val isFull: Boolean

    /** 每一行的子View */
    private val rows = ArrayList<ArrayList<android.view.View>>()

    init {
        // Attributes set neither in XML nor in the theme come from the WarpLinearLayoutDefault
        // style; the TypedArray is recycled after all four values are read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.WarpLinearLayout, defStyleAttr, R.style.WarpLinearLayoutDefault)
        grivate = a.getInt(R.styleable.WarpLinearLayout_grivate, GRAVITY_LEFT)
        horizontalSpace = a.getDimension(R.styleable.WarpLinearLayout_horizontal_Space, 0f)
        verticalSpace = a.getDimension(R.styleable.WarpLinearLayout_vertical_Space, 0f)
        isFull = a.getBoolean(R.styleable.WarpLinearLayout_isFull, false)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Under UNSPECIFIED the limit is Int.MAX_VALUE, so no child wraps and every visible child
        // lands in one row.
        val maxLine = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        rows.clear()
        var lineWidth = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            val row = rows.lastOrNull()
            // Take maxLine 300, a gap of 10 and widths 120, 120, 80: the line grows to 120, then
            // 250, and 250 + 10 + 80 = 340 starts a second row. A child wider than maxLine still
            // gets a row of its own.
            if (row == null || lineWidth + horizontalSpace + w > maxLine) {
                rows.add(arrayListOf(child))
                lineWidth = w
            } else {
                row.add(child)
                // The gap is truncated here, so a 10.6 px gap adds 10 px per child.
                lineWidth += (horizontalSpace + w).toInt()
            }
            widest = maxOf(widest, lineWidth)
        }
        var height = paddingTop + paddingBottom
        // Each row adds the height of its tallest child; the vertical gap goes between rows, never
        // above the first one.
        rows.forEachIndexed { i, row ->
            height += row.maxOf { it.measuredHeight } + if (i > 0) verticalSpace.toInt() else 0
        }
        // EXACTLY keeps the given width. AT_MOST takes the widest row plus padding, capped at the
        // limit. UNSPECIFIED takes the widest row plus padding.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize
        else minOf(widest + paddingLeft + paddingRight, if (widthMode == MeasureSpec.AT_MOST) widthSize else Int.MAX_VALUE)
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val lineSpace = measuredWidth - paddingLeft - paddingRight
        var top = paddingTop
        for (row in rows) {
            val used = row.sumOf { it.measuredWidth } + (horizontalSpace * (row.size - 1)).toInt()
            // With isFull, the spare width is shared equally among the row's children, on every
            // row including a short last one. Widths 100 and 80 with a gap of 10 use 190 of 300,
            // so each child widens by 55.
            val extra = if (isFull && row.isNotEmpty()) (lineSpace - used) / row.size else 0
            // isFull ignores grivate. Otherwise the whole spare width goes before the row for
            // right, half of it for center, and unknown values act as left.
            var left = paddingLeft + when {
                isFull -> 0
                grivate == GRAVITY_RIGHT -> lineSpace - used
                grivate == GRAVITY_CENTER -> (lineSpace - used) / 2
                else -> 0
            }
            var rowHeight = 0
            for (child in row) {
                val w = child.measuredWidth + extra
                child.layout(left, top, left + w, top + child.measuredHeight)
                left += (w + horizontalSpace).toInt()
                rowHeight = maxOf(rowHeight, child.measuredHeight)
            }
            top += (rowHeight + verticalSpace).toInt()
        }
    }

    companion object {
        /** grivate 的取值，与 attrs 中的枚举一致 */
        const val GRAVITY_LEFT = 0
        const val GRAVITY_RIGHT = 1
        const val GRAVITY_CENTER = 2
    }
}
