/*
 * Shows a short toast, silently skipping a null context or a null or empty message.
 */
package com.jk.fufeicommon.utils

import android.content.Context
import android.widget.Toast

object FufeiCommonToastUtil {
    @JvmStatic
    fun toast(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrEmpty()) return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
