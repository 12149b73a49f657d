/*
 * Shows a short toast; a null context or message shows nothing.
 */
package com.qxq.utils

import android.content.Context
import android.widget.Toast

object QxqToastUtil {
    fun toast(context: Context?, msg: String?) {
        if (context == null || msg == null) return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
