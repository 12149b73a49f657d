package com.jk.shortplay

import android.os.Looper
import com.jess.statisticslib.keepalive.JkKeepAliveManager
import com.jk.shortplay.util.StatisticsUtils
import com.jk.standin.StandInServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatisticsUtilsTest {

    @Test
    fun clickStatistic_reachesStatisticsServer() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandInServer.start()
        JkKeepAliveManager.initTjConfig(app, "jikan", "jikan")
        // Waits for two posts while idling the main looper, then clears them so later reads start
        // from the click.
        server.awaitPosts(2, 20_000) { shadowOf(Looper.getMainLooper()).idle() }
        server.statisticsPosts().clear()

        StatisticsUtils.getInstance(app).onClickStatistics("10001", "0")

        // start reports of the init may still be arriving: take the first click report
        val data = (1..5).asSequence()
            .map { n -> server.awaitPosts(n, 20_000) { shadowOf(Looper.getMainLooper()).idle() } }
            .mapNotNull { posts -> posts.map { JSONObject(it["data"]!!) }.firstOrNull { it.getString("actype") == "ads" } }
            .first()
        assertEquals("jikan", data.getString("appId"))
        val click = data.getJSONArray("adsdata").getJSONObject(0)
        assertEquals(listOf("10001", "0"), listOf(click.getString("id"), click.getString("clicktype")))
    }
}
