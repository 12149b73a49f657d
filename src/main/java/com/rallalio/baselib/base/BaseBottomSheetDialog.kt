/*
 * Bottom-sheet dialog fragment that, each time it starts, sizes its sheet to 70% of the screen
 * height and opens it fully expanded, using a library style. The sheet view is found through the
 * dialog's delegate, and the host is kept for subclasses only when it is a FragmentActivity.
 */
package com.rallalio.baselib.base

import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 自定义个高度才创建吧
 * 替代bottomSheet
 */
open class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    protected val height: Int
        get() = (resources.displayMetrics.heightPixels * 0.7).toInt()
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    protected var fragmentActivity: FragmentActivity? = null
    private var bottomSheet: FrameLayout? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            fragmentActivity = context
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog?
        val delegate: AppCompatDelegate? = dialog?.delegate
        // Stays null when the dialog or its delegate is missing, and in that case no sizing is
        // applied.
        bottomSheet = if (dialog != null && delegate != null) delegate.findViewById(R.id.design_bottom_sheet) else null
        if (bottomSheet != null) {
            var params =
                bottomSheet!!.layoutParams as (CoordinatorLayout.LayoutParams)
            params.height = this.height
            bottomSheet!!.layoutParams = params
            behavior = BottomSheetBehavior.from(bottomSheet!!)
            // Setting the peek height equal to the full height makes the collapsed and expanded
            // states show the same size.
            behavior?.peekHeight = this.height
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun getTheme(): Int {
        return com.rallalio.baselib.R.style.sheet_dialog_style
    }



}
