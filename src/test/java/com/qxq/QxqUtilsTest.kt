/*
 * Checks three groups of QxqUtils helpers under Robolectric. The first is turning a date string
 * into a timestamp, including the zero answer for empty, null and unparseable input. The second is
 * formatting a date a number of days from today, checked against the JVM's own calendar. The third
 * is density-based sizes on an emulated xhdpi screen.
 */
package com.qxq

import org.robolectric.RuntimeEnvironment
import com.qxq.utils.QxqUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class QxqUtilsTest {

    @Test
    fun dateStampsOrderDatesAndTreatMissingOnesAsZero() {
        val pattern = "yyyy-MM-dd HH:mm:ss"
        val earlier = QxqUtils.date2TimeStamp("2024-03-15 10:00:00", pattern)
        val later = QxqUtils.date2TimeStamp("2024-04-14 09:00:00", pattern)
        // Only the order of the two stamps is asserted, so the test does not depend on the JVM
        // time zone that turns these wall-clock strings into instants.
        assertTrue(earlier < later)
        assertEquals(0L, QxqUtils.date2TimeStamp("", pattern))
        assertEquals(0L, QxqUtils.date2TimeStamp(null, pattern))
        assertEquals(0L, QxqUtils.date2TimeStamp("not a date", pattern))
    }

    @Test
    fun getDateCountsDaysFromToday() {
        val format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        assertEquals(format.format(calendar.time), QxqUtils.getDate(0, "yyyy.MM.dd"))
        // getTime with the same pattern must agree with getDate(0), so both give today's date.
        assertEquals(QxqUtils.getTime("yyyy.MM.dd"), QxqUtils.getDate(0, "yyyy.MM.dd"))
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        assertEquals(format.format(calendar.time), QxqUtils.getDate(7, "yyyy.MM.dd"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun sizesFollowTheScreenDensity() {
        val context = RuntimeEnvironment.getApplication()
        // xhdpi is density 2.0, so 28 dp becomes 56 px, and the 360x640 dp screen becomes 720x1280
        // px.
        assertEquals(56, QxqUtils.dip2px(context, 28f))
        assertEquals(720, QxqUtils.getWidth(context))
        assertEquals(1280, QxqUtils.getHeight(context))
    }
}
