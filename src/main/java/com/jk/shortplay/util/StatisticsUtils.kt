package com.jk.shortplay.util

import android.content.Context
import com.jess.statisticslib.click.MoveActionClick

/**
 * 点击统计：把点击事件上报到统计后台
 */
class StatisticsUtils private constructor(context: Context) {

    /**
     * The singleton holds the application context so it never keeps an Activity alive. It falls
     * back to the given context when that is null.
     */
    private val appContext: Context = context.applicationContext ?: context

    /**
     * Reports a click through the statistics library: eventId as the position id, type as the
     * click type, with the library's current ad id.
     */
    fun onClickStatistics(eventId: String, type: String) {
        val click = MoveActionClick.getInstance()
        click.advertClick(appContext, eventId, type, click.adId)
    }

    companion object {
        @Volatile
        private var instance: StatisticsUtils? = null

        fun getInstance(context: Context): StatisticsUtils {
            // The first caller's context is kept. Contexts passed on later calls are ignored.
            return instance ?: synchronized(this) {
                instance ?: StatisticsUtils(context).also { instance = it }
            }
        }
    }
}
