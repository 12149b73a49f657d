/*
 * Room data-access interface for mychasdrama. findByIds returns only those given sortIds that
 * already have a row: for [1, 2, 3] with only 2 stored, it gives [2].
 */
package com.jk.shortplay.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.jk.shortplay.bean.MyChasDramaBean

/**
 * 我追剧的操作
 *
 */
@Dao
interface MyChasDramaDao {

    /**用户插入*/
    @Insert
    fun insert(myChasDramaBean: MyChasDramaBean)

    /**用户删除*/
    @Delete
    fun delete(myChasDramaBean: MyChasDramaBean)

    /**根据条件查询*/
    @Query("SELECT * FROM mychasdrama where data='data' order by id DESC")
    fun getAll(): MutableList<MyChasDramaBean>


    /**
     * Matches by primary key id, so pass a bean read back from the table.
     */
    @Update
    fun update(myChasDramaBean: MyChasDramaBean)

    /**
     * Returns null when no row has this sortId.
     */
    @Query("SELECT * FROM mychasdrama WHERE sortId = :id")
    fun findById(id: Long): MyChasDramaBean?

    // 根据 ID 列表查询数据
    @Query("SELECT sortId FROM mychasdrama WHERE sortId IN (:ids)")
    fun findByIds(ids: List<Long>): List<Long>

}
