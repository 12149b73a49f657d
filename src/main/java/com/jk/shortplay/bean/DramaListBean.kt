/*
 * Immutable value holding a drama's list index and its cover string.
 */
package com.jk.shortplay.bean

data class DramaListBean(
    val index:Int,
    val cover: String//封面
)
