/*
 * Update manager variant that downloads in the background, showing a toast instead of a progress
 * dialog.
 */
package com.jk.fufeicommon.update

/**
 * 版本更新（不显示下载进度窗口，在后台下载）
 */
class UpdateMainManager : UpdateManager() {

    companion object {
        @JvmStatic
        fun init(): UpdateManager = UpdateMainManager()
    }

    override val showProgress = false
}
