/*
 * Shows a bottom-sheet share dialog for one file, one image or a list of images, and routes each
 * button to a matching share or save helper. Each setter stores the content, sets which buttons
 * are visible and calls show(), so calling one of them is how the dialog opens. A dismiss listener
 * clears all three content fields, so content from one showing never carries into the next. Every
 * button handler checks imagePaths first, then a non-empty imagePath, and only then falls back to
 * filePath.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.jk.fufeicommon.R
import com.jk.fufeicommon.databinding.FufeicommonDialogShareBinding
import com.jk.fufeicommon.utils.FufeiCommonShareUtils
import com.qxq.utils.QxqToastUtil

/**
 *  @desc   ：分享弹窗
 */
class FufeiCommonShareDialog(context: Context) :
    Dialog(context, R.style.MyDialog) {

    /**
     * Lazy, so inflation happens on first access, which is the setContentView call in init.
     */
    private val viewBinding: FufeicommonDialogShareBinding by lazy {  FufeicommonDialogShareBinding.inflate(layoutInflater) }
    private var filePath: String = ""
    private var imagePath: String = ""
    /**
     * Null means no list was set; any non-null list, even an empty one, takes priority over
     * imagePath and filePath in all four handlers.
     */
    private var imagePaths: List<String>? = null

    init {
        setContentView(viewBinding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Full width and content height, anchored at the bottom, so the dialog sits as a sheet
        // along the screen's lower edge.
        window!!.attributes.width = MATCH_PARENT
        window!!.attributes.height = WRAP_CONTENT
        window!!.attributes.gravity = Gravity.BOTTOM
        window!!.setWindowAnimations(R.style.bottomToTopAnim)
        // Runs on every dismiss, including cancel by back press or outside touch, so the next
        // setter call starts from empty content.
        setOnDismissListener {
            filePath = ""
            imagePath = ""
            imagePaths = null
        }

        viewBinding.tvWeixin.setOnClickListener {
            if (imagePaths == null) {
                if (imagePath.isNotEmpty()) {
                    FufeiCommonShareUtils.shareOneImage(this.context, imagePath)
                } else {
                    // Reached only when no image list and no image path were set, so the file path
                    // is shared to the given package.
                    FufeiCommonShareUtils.shareFile(this.context, "com.tencent.mm", filePath)
                }
            } else {
                FufeiCommonShareUtils.shareImages(this.context, "com.tencent.mm", imagePaths!!)
            }
            dismiss()
        }


        viewBinding.tvQq.setOnClickListener {
            if (imagePaths == null) {
                if (imagePath.isNotEmpty()) {
                    FufeiCommonShareUtils.shareImage(this.context, "com.tencent.mobileqq", imagePath)
                } else {
                    FufeiCommonShareUtils.shareFile(this.context, "com.tencent.mobileqq", filePath)
                }
            } else {
                FufeiCommonShareUtils.shareImages(this.context, "com.tencent.mobileqq", imagePaths!!)
            }
            dismiss()
        }


        // Saves every image with its list index passed along, then shows a toast; unlike the two
        // share buttons, this one leaves the dialog open.
        viewBinding.tvImg.setOnClickListener {
            if (imagePaths != null) {
                imagePaths?.let {
                    for(i in it.indices){
                        FufeiCommonShareUtils.saveImageToPhoto(this.context, it[i],i)
                    }
                }
                QxqToastUtil.toast(context, "保存成功！请在相册中查看")
            } else if (imagePath.isNotEmpty()) {
                FufeiCommonShareUtils.saveImageToPhoto(this.context, imagePath,0)
                QxqToastUtil.toast(context, "保存成功！请在相册中查看")
            }
        }

        viewBinding.tvMore.setOnClickListener {
            if (imagePaths != null) {
                FufeiCommonShareUtils.shareMultipleFile(this.context, imagePaths!!)
            } else if (imagePath.isNotEmpty()) {
                // A single image is wrapped in a one-element list so it goes through the same
                // multi-file helper as an image list.
                FufeiCommonShareUtils.shareMultipleFile(this.context, arrayListOf(imagePath))
            } else {
                FufeiCommonShareUtils.shareFile(this.context, filePath)
            }
        }
    }


    fun setImagePaths(list: List<String>) {
        setImagePaths(list,false)
    }
    /**
     * showImg decides whether the save-to-album button appears; the more button is always shown
     * for a list.
     */
    fun setImagePaths(list: List<String>,showImg:Boolean) {
        imagePaths = list
        viewBinding.tvImg.visibility = if (showImg) View.VISIBLE else View.GONE
        viewBinding.tvMore.visibility = View.VISIBLE
        show()
    }

    /**
     * The save-to-album button is hidden because files have no save path in the handlers.
     */
    fun setFilePath(path: String) {
        filePath = path
        viewBinding.tvImg.visibility = View.GONE
        viewBinding.tvMore.visibility = View.VISIBLE
        show()
    }

    fun setImagePath(path: String) {
        setImagePath(path,false)
    }
    /**
     * Hides the more button, so a single image can go only to the two share targets or, when
     * showImg is true, to the album.
     */
    fun setImagePath(path: String,showImg: Boolean) {
        imagePath = path
        viewBinding.tvImg.visibility = if (showImg) View.VISIBLE else View.GONE
        viewBinding.tvMore.visibility = View.GONE
        show()
    }
}
