/*
 * Shows a bottom sheet where the viewer picks an episode of a drama. Construction builds one list
 * entry per episode from the drama's total and cover image. onCreateDialog inflates the layout,
 * sets the title from status and total, and binds a three-column grid; each cell shows the cover,
 * a lock layer and a label. Tapping a cell reports that episode's 1-based index to clickListener
 * and closes the sheet. setCurrentWatch lets the host move the highlighted episode later, by
 * re-assigning the list so every cell rebinds, then scrolling to it.
 */
package com.jk.shortplay.weight

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.sdk.dp.DPDrama
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.jk.imageSlected.utils.UIUtils
import com.jk.shortplay.R
import com.jk.shortplay.bean.DramaListBean
import com.jk.shortplay.util.VipUtil
import com.rallalio.baselib.action.OnItemClickListener
import com.rallalio.baselib.base.BaseApp
import com.rallalio.baselib.base.BaseBottomSheetDialog

/**
 * Bottom sheet listing every episode of dramaData as a three-column grid; episode numbers are
 * 1-based while list positions are 0-based. The defaults give the no-argument constructor that the
 * system restores a sheet with; such a sheet has no drama or listener and closes at once.
 */
class DramaSelectDialog(
    private val dramaData: DPDrama = DPDrama(),
    val clickListener: OnItemClickListener? = null
) :
    BaseBottomSheetDialog() {

    /**
     * Holds a 1-based episode number; the grid compares it against modelPosition + 1 to mark the
     * episode being watched.
     */
    var currentWatchIndex = dramaData.index
    /**
     * Built once at construction; setCurrentWatch re-assigns this list so the grid rebinds with
     * the new highlight.
     */
    private val dramaList : ArrayList<DramaListBean> = createDramaList()

    fun setCurrentWatch(index: Int){
        currentWatchIndex = index
        // Before onCreateDialog has run, dialog is null, so only the index is stored; the grid
        // reads it when it is first bound.
        dialog?.findViewById<RecyclerView>(R.id.rvDramaList)?.let { rv ->
            if (rv.adapter!=null){
                rv.models = dramaList
                // Episode 5 scrolls to list position 4.
                rv.scrollToPosition(currentWatchIndex-1)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet with no listener has nothing to report a choice to, so it dismisses itself;
        // setStyle still runs afterwards.
        if (clickListener == null) dismissAllowingStateLoss()
        setStyle(
            STYLE_NORMAL,
            R.style.StyleBottomSheetDialogBg
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val view = LayoutInflater.from(BaseApp.context).inflate(
            R.layout.dialog_select_drama,
            null
        )
        dialog.setContentView(view)
        view.findViewById<TextView>(R.id.tvTitle)
            .text = if (dramaData.status == 0) String.format("《%s》·已完结共%d集",dramaData.title,dramaData.total) else String.format("《%s》·更新至%d集",dramaData.title,dramaData.total)
        view.findViewById<ImageView>(R.id.btClose).setOnClickListener {
            dismiss()
        }

        view.findViewById<RecyclerView>(R.id.rvDramaList).grid(3).setup {
            addType<DramaListBean>(R.layout.item_drama_select_list)
            onBind {
                Glide.with(BaseApp.context)
                    .asBitmap()
                    .load((getModel<DramaListBean>()).cover)
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(UIUtils.dp2px(BaseApp.context, 7.0f))
                            )
                    )
                    .into(findView<ImageView>(R.id.ivCover))

                // Positions 0 and 1, the first two episodes, are always unlocked. Because isVip
                // also returns true when the VIP flag is off, every episode is unlocked in that
                // case.
                if (VipUtil.isVip(BaseApp.context) || modelPosition <=1){
                    //vip 或前两集
                    findView<View>(R.id.viewLayer).setBackgroundResource(R.drawable.shape_unlock_layer)
                    findView<ImageView>(R.id.ivLock).visibility = View.INVISIBLE

                }else{
                    findView<View>(R.id.viewLayer).setBackgroundResource(R.drawable.shape_lock_layer)
                    findView<ImageView>(R.id.ivLock).visibility = View.VISIBLE
                }

                // With currentWatchIndex 3, position 2 shows the watching label in red instead of
                // its episode number.
                if (modelPosition == currentWatchIndex-1){
                    findView<TextView>(R.id.tvIndex).text = "正在观看"
                    findView<TextView>(R.id.tvIndex).setTextColor(findView<TextView>(R.id.tvIndex).resources.getColor(com.rallalio.baselib.R.color.red,null))
                }else{
                    findView<TextView>(R.id.tvIndex).text = "第${(getModel<DramaListBean>()).index}集"
                    findView<TextView>(R.id.tvIndex).setTextColor(findView<TextView>(R.id.tvIndex).resources.getColor(com.apm.applog.R.color.white,null))
                }

            }
            onClick(R.id.itemLayout) {
                clickListener?.onItemClick(itemView,(getModel<DramaListBean>()).index)
                dismiss()
            }
        }.models = createDramaList()

        view.findViewById<RecyclerView>(R.id.rvDramaList).scrollToPosition(currentWatchIndex-1)

        return dialog
    }

    private fun createDramaList() : ArrayList<DramaListBean>{
        val list = ArrayList<DramaListBean>()
        (1..dramaData.total).forEach {
            list.add(DramaListBean(it,dramaData.coverImage))
        }
        return list
    }
}
