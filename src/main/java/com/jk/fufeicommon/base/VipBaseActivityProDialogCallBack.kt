/*
 * Shows the activity's payment result dialog on the UI thread whenever the progress dialog calls
 * showResultDialog.
 */
package com.jk.fufeicommon.base

import com.jk.fufeicommon.dialog.pay_dialog.FufeiCommonProDialog

class VipBaseActivityProDialogCallBack(private val activity: VipBaseActivity): FufeiCommonProDialog.ProDialogCallBack {
    override fun showResultDialog() {
        activity.runOnUiThread(object : java.lang.Runnable {
            override fun run() {
                activity.mPayResultDialog.show()
            }

        })
    }
}
