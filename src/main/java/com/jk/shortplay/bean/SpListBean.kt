/*
 * Immutable value pairing a name and a count with a cover string.
 */
package com.jk.shortplay.bean

data class SpListBean(
    val name:String,
    val count:Int,
    val cover: String//封面
)
