/*
 * Robolectric tests that run the statistics library against a StandInServer and check what it
 * receives. setUp turns the server's certificate download on, clears its posts and resets the
 * MoveActionClick singleton's OAID. Each test then starts reporting with
 * JkKeepAliveManager.initTjConfig or advertClick. reports waits for a number of posts and pairs
 * each post's fields with its parsed data JSON. The sc field is checked against an MD5 of the
 * device id, the post time and the salt string. The last test checks JkUtils counters and timing
 * without the server.
 */
package com.jess.statisticslib

import android.os.Build
import android.os.Looper
import com.jess.statisticslib.click.MoveActionClick
import com.jess.statisticslib.keepalive.JkKeepAliveManager
import com.jess.statisticslib.utils.JkStorage
import com.jess.statisticslib.utils.JkUtils
import com.jk.standin.StandInServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.security.MessageDigest
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StatisticsReportTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        server.setCertificateDown(false)
        server.statisticsPosts().clear()
        // the singleton outlives a test's Application here; a new process starts it with no OAID
        MoveActionClick::class.java.getDeclaredField("OAID").apply { isAccessible = true }
            .set(MoveActionClick.getInstance(), null)
    }

    /**
     * The lambda idles Robolectric's main Looper, so work queued there can run while posts are
     * awaited; a post without a data field throws at !!.
     */
    private fun reports(n: Int) =
        server.awaitPosts(n, 20_000) { shadowOf(Looper.getMainLooper()).idle() }
            .map { it to JSONObject(it["data"]!!) }

    /**
     * A start sends two posts; single fails the test unless exactly one of them has actype app.
     */
    private fun startReport() = reports(2).single { it.second.getString("actype") == "app" }

    /**
     * Lowercase hex with two digits per byte, for comparison with sc.
     */
    private fun md5(s: String) =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * The id the library reports as mac, recomputed here to rebuild the signature.
     */
    private fun uid() = JkUtils.getIme(app, app.packageName, null)

    private fun oaidLog() = ShadowLog.getLogsForTag("OaidHelper").map { it.msg }

    /**
     * Where a downloaded certificate is stored; whether the file exists shows whether the download
     * happened.
     */
    private val downloadedCert get() = File(app.filesDir, "com.jk.shortplay.cert.pem")

    @Test
    fun initTjConfig_firstStart_sendsInstallAndStartReports_signedWithInstallTime() {
        JkKeepAliveManager.initTjConfig(app, "jikan", "jikan")

        val all = reports(2)
        // Sorted because the install report and the start report may arrive in either order.
        assertEquals(listOf("app", "inst"), all.map { it.second.getString("actype") }.sorted())
        val (post, data) = all.single { it.second.getString("actype") == "app" }
        val instTime = JkStorage.getString(app, "inst_time")
        assertTrue(instTime.isNotEmpty())
        // On first start, the start report's time is the stored install time, and sc hashes uid +
        // inst_time + salt.
        assertEquals(instTime, post["time"])
        assertEquals(md5(uid() + instTime + "YOUR_SIGN_SALT"), post["sc"])
        assertEquals("jikan", data.getString("appId"))
        assertEquals(uid(), data.getString("mac"))
        assertEquals("com.jk.shortplay", data.getString("appname"))
        assertEquals("1.2.0606", data.getString("appver"))
        assertEquals(3, data.getInt("appcode"))
        assertEquals("1.1.4.25", data.getString("sdkver"))
        assertEquals(Build.MODEL, data.getString("mactype"))
        assertEquals(Build.VERSION.RELEASE, data.getString("osver"))
        // OAID unsupported on this device: the report still goes, without an OAID
        assertEquals("", data.getString("oaid"))
        // the certificate came from the stand-in, was saved where the next start checks it, and was accepted
        val served = StandInServer::class.java.getResourceAsStream("data/jikan.cert.pem")!!.readBytes()
        assertTrue(served.contentEquals(downloadedCert.readBytes()))
        assertTrue(oaidLog().contains("device not supported"))
        assertFalse(oaidLog().contains("getDeviceIds: cert init failed"))
    }

    @Test
    fun certificateRequestFails_assetCertificateUsed_unsupportedOaidFallsBackToUmengOaid() {
        server.setCertificateDown(true)
        // commit() writes at once, so the fallback value is stored before initTjConfig reads it.
        app.getSharedPreferences("umeng_sp_oaid", 0).edit().putString("key_umeng_sp_oaid", "um-oaid").commit()

        JkKeepAliveManager.initTjConfig(app, "jikan", "jikan")

        assertEquals("um-oaid", startReport().second.getString("oaid"))
        // With the certificate request failing, nothing is written to the download path.
        assertFalse(downloadedCert.exists())
        assertTrue(oaidLog().contains("device not supported"))
        assertFalse(oaidLog().contains("getDeviceIds: cert init failed"))
    }

    @Test
    fun storedOaid_skipsTheSdk_andIsReported() {
        // With a stored OAID, no device-not-supported line should appear, which shows the OAID SDK
        // was not asked.
        JkUtils.saveJkOaid(app, "jk-oaid")

        JkKeepAliveManager.initTjConfig(app, "jikan", "jikan")

        assertEquals("jk-oaid", startReport().second.getString("oaid"))
        assertFalse(oaidLog().contains("device not supported"))
    }

    @Test
    fun advertClick_sendsAdsReport() {
        JkKeepAliveManager.initTjConfig(app, "jikan", "jikan")
        reports(2)
        // Clearing after the two start posts leaves only the ads report for reports(1).
        server.statisticsPosts().clear()

        MoveActionClick.getInstance().advertClick(app, "page", "0", "9999101")

        val (post, data) = reports(1).single()
        assertEquals("ads", data.getString("actype"))
        assertEquals("jikan", data.getString("appId"))
        val ad = data.getJSONArray("adsdata").getJSONObject(0)
        // advertClick(app, "page", "0", "9999101") should yield id page, wlid 9999101 and
        // clicktype 0.
        assertEquals(listOf("page", "9999101", "0"), listOf(ad.getString("id"), ad.getString("wlid"), ad.getString("clicktype")))
        val time = post["time"]!!
        // time is in seconds and must be within a minute of now; here sc is signed with this time.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - time.toLong()) < 60)
        assertEquals(md5(uid() + time + "YOUR_SIGN_SALT"), post["sc"])
    }

    @Test
    fun dailyActionCount_startsAgainOnANewDay_andRewardWaitCountsMinutes() {
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // Yesterday as a yyyymmdd integer: year × 10000 + month × 100 + day, with Calendar's
        // zero-based month shifted by one.
        val yesterday = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH)
        JkStorage.saveInt(app, "max_time_add", 5)
        // With yesterday's stamp plus 5 stored, the test expects today's count to start again:
        // limit 1 passes, and after one saveNum limit 2 passes but 1 does not.
        JkStorage.saveInt(app, "max_time", yesterday + 5)
        assertTrue(JkUtils.compareNum(app, 1))
        JkUtils.saveNum(app)
        assertTrue(JkUtils.compareNum(app, 2))
        assertFalse(JkUtils.compareNum(app, 1))

        val now = System.currentTimeMillis() / 1000
        // The start is in seconds and the wait in minutes: 5 minutes elapsed meets a 5-minute
        // wait, 4 do not.
        assertTrue(JkUtils.compareTime(now - 5 * 60, 5))
        assertFalse(JkUtils.compareTime(now - 4 * 60, 5))
    }
}
