/*
 * Describes a custom button and makes it Parcelable, so it can be written to and read back from a
 * Parcel.
 */
package com.jk.fufeicommon.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 我的页面自定义按钮：点击时 key 随 MINE_BUTTON_CLICK 发出
 */
class FufeicommonMineButtonBean(val key: String, val title: String, val iconRes: Int) : Parcelable {

    /**
     * Reads in the order writeToParcel writes, key, title, then iconRes; a null string reads back
     * as "".
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(title)
        dest.writeInt(iconRes)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR, so the platform finds it as the class's static Parcelable.Creator field.
     */
    companion object CREATOR : Parcelable.Creator<FufeicommonMineButtonBean> {
        override fun createFromParcel(parcel: Parcel): FufeicommonMineButtonBean = FufeicommonMineButtonBean(parcel)

        override fun newArray(size: Int): Array<FufeicommonMineButtonBean?> = arrayOfNulls(size)
    }
}
