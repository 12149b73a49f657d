/*
 * Room entity for the like_drama table, one DPDrama per row with a generated id.
 */
package com.jk.shortplay.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bytedance.sdk.dp.DPDrama

/**
 * 智能收藏表
 *
 */
@Entity(tableName = "like_drama")
class LikeDramaBean {
    @PrimaryKey(autoGenerate = true)
    var id : Long = 0

    //每部剧
    var data: DPDrama? = null

    var sortId: Long = 0

    /**
     * Paired with sortId when LikeDramaDao.findByIdAndIndex looks up a row.
     */
    var num:Int = 0
}
