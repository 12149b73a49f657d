/*
 * Room entity for the mychasdrama table, storing one DPDrama per row.
 */
package com.jk.shortplay.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bytedance.sdk.dp.DPDrama

/**
 * 我追剧表
 *
 */
@Entity(tableName = "mychasdrama")
class MyChasDramaBean {
    @PrimaryKey(autoGenerate = true)
    var id : Long = 0

    //每部剧
    var data: DPDrama? = null

    /**
     * MyChasDramaDao's findById and findByIds match on this, not on id.
     */
    var sortId: Long = 0
}
