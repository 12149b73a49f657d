/*
 * Room data-access interface for like_drama. Room generates the insert, delete and update calls
 * plus two queries.
 */
package com.jk.shortplay.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.jk.shortplay.bean.LikeDramaBean

/**
 * 智能收藏的操作
 *
 */
@Dao
interface LikeDramaDao {

    /**用户插入*/
    @Insert
    fun insert(likeDramaBean: LikeDramaBean)

    /**用户删除*/
    @Delete
    fun delete(likeDramaBean: LikeDramaBean)

    /**根据条件查询*/
    @Query("SELECT * FROM like_drama where data='data' order by id DESC")
    fun getAll(): MutableList<LikeDramaBean>


    /**
     * Matches rows by primary key id, so the bean must carry the id it was stored with.
     */
    @Update
    fun update(likeDramaBean: LikeDramaBean)

    /**
     * Returns null when no row matches both sortId and num.
     */
    @Query("SELECT * FROM like_drama WHERE sortId = :id  AND num = :num")
    fun findByIdAndIndex(id: Long,num: Int): LikeDramaBean?


}
