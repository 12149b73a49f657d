/*
 * Declares the Room database holding the mychasdrama and like_drama tables, and hands out one
 * lazily built instance per process. Callers go through getInstance, which builds the database
 * from BaseApp.context on first use. Tables are then reached through the two abstract DAO
 * accessors, which Room implements, and Converters handles column types such as DPDrama.
 */
package com.jk.shortplay.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jk.shortplay.bean.LikeDramaBean
import com.jk.shortplay.bean.MyChasDramaBean
import com.jk.shortplay.db.dao.LikeDramaDao
import com.jk.shortplay.db.dao.MyChasDramaDao
import com.rallalio.baselib.base.BaseApp

/**
 * 本地数据库
 *
 */
@Database(entities = [MyChasDramaBean::class,LikeDramaBean::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDataBase :RoomDatabase(){
    //获取dao实例
    abstract fun myChasDramaDao(): MyChasDramaDao
    abstract fun likeDramaDao(): LikeDramaDao

    companion object {
        //volatile保证变量被修改立即可见
        @Volatile
        private var instance: AppDataBase? = null
        //获得AppDataBase的方法
        fun getInstance(): AppDataBase {
            // Double-checked locking: once built, the unlocked read skips the lock. The second
            // read inside synchronized stops two racing threads from each building a database.
            return instance ?: synchronized(this) {
                instance ?: buildDataBase(
                    context = BaseApp.context
                ).also { instance = it }
            }
        }
        //创建实例
        private fun buildDataBase(context: Context): AppDataBase {
            return Room.databaseBuilder(
                context,
                AppDataBase::class.java,
                "jet-database"
            ).addCallback(object : RoomDatabase.Callback() {
                // The callback only delegates to the base class, so creating the database adds no
                // extra rows or schema.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                }
            }).build()
        }
    }
}
