/*
 * Callbacks for a tap or a long press on the item at a position.
 */
package com.rallalio.baselib.action

import android.view.View

interface OnItemClickListener {
    fun onItemClick(view: View?, position: Int)
    fun onItemLongClick(view: View, position: Int)
}
