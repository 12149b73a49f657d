package com.drake.brv.listener

/**
 * Stand-in for BRV's ItemDifferCallback (com.drake.brv, not served anywhere): how the adapter
 * compares old and new models when models are replaced. Defaults compare with equals and give
 * no payload.
 */
interface ItemDifferCallback {
    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    fun getChangePayload(oldItem: Any, newItem: Any): Any? = null
}
