/*
 * Checks how getConfig turns ApiStandIn's config document into stored pay settings, and checks one
 * number-formatting helper. The first test reads the custom_data entry keyed by this app's
 * version. The second deletes that entry and two optional settings, so the code falls back to the
 * "default" entry. It then deletes that entry's "pay" key, so the pay_new block is read. Each test
 * starts from ApiTestSupport.reset(), which resets the API's state before the document is read or
 * edited.
 */
package com.jk.fufeicommon

import org.robolectric.RuntimeEnvironment
import com.jk.fufeicommon.ApiTestSupport.next
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil as Data
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.standin.ApiStandIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FufeiCommonConfigTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val req = FufeiCommonHttpRequest()

    @Before
    fun setUp() = ApiTestSupport.reset()

    @Test
    fun getConfig_usesThisVersionsEntryAndTheBlockItNames() {
        // configData carries the chosen custom entry as a JSON string, which is parsed here to
        // read its "vip" value.
        val custom = JSONObject(req.configData.next { req.getConfig(ctx) }!!)
        assertEquals("true", custom.getString("vip"))
        assertTrue(Data.isNewPay(ctx))
        assertEquals("1", Data.getPayagency(ctx))
        assertEquals("0,1", Data.getPayagency2(ctx))
        assertEquals(listOf(4), Data.getSinglePayPlanIds(ctx))
        assertTrue(Data.getTimeLimitIndexPay(ctx))
        assertTrue(Data.isShowRenewPage(ctx))
        assertTrue(Data.getTimeLimitStartTime(ctx) > 0)
        assertFalse(Data.getTimeLimitIsOver(ctx))
        // The duration is stored in milliseconds: 10 minutes × 60,000 = 600,000.
        assertEquals(10 * 60_000, Data.getIndexPayTimeLimitDuration(ctx))
        // payplan of the version entry
        assertEquals(2, Data.getAutoRenewDialogType(ctx, 3))
        assertEquals(3000L, Data.getAutoRenewDialogCountdown(ctx, 3))
        assertTrue(Data.isBindPhone(ctx, 3))
        assertFalse(Data.isBindPhone(ctx, 1))
        // Passing true narrows the plan list from five plans to four.
        assertEquals(5, Data.getPlanList(ctx).size)
        assertEquals(4, Data.getPlanList(ctx, true).size)
    }

    @Test
    fun getConfig_fallsBackToDefault_thenToPayNew_withOptionalKeysMissing() {
        // The object from ApiStandIn.config() is edited in place, so the next getConfig call reads
        // the trimmed document.
        val settings = ApiStandIn.config().getAsJsonObject("settings")
        settings.getAsJsonObject("custom_data").remove(FufeiCommonUtil.getVersion(ctx))
        settings.remove("singlePay_planid")
        settings.remove("qidian_url")
        val custom = JSONObject(req.configData.next { req.getConfig(ctx) }!!)
        assertEquals("false", custom.getString("vip"))
        // "pay": "pay_h5", a block without the optional keys
        assertFalse(Data.isNewPay(ctx))
        assertEquals("0", Data.getPayagency(ctx))
        assertTrue(Data.getSinglePayPlanIds(ctx).isEmpty())
        assertFalse(Data.getTimeLimitIndexPay(ctx))
        assertFalse(Data.isShowRenewPage(ctx))
        // With no time-limit settings, the limit counts as already over.
        assertTrue(Data.getTimeLimitIsOver(ctx))
        assertTrue(Data.showAutoRenewDialog(ctx, 3))

        // without "pay" the pay_new block is read
        settings.getAsJsonObject("custom_data").getAsJsonObject("default").remove("pay")
        // The returned value is ignored. Only the settings this second read stores are checked.
        req.configData.next { req.getConfig(ctx) }
        assertTrue(Data.isNewPay(ctx))
        assertEquals("1", Data.getPayagency(ctx))
    }

    @Test
    fun getFloat_dropsTrailingZeros() {
        // getFloat divides by 100 and trims trailing zeros: 1800 gives 18, 1850 gives 18.5 and 5
        // gives 0.05.
        assertEquals("18", FufeiCommonUtil.getFloat(1800))
        assertEquals("18.5", FufeiCommonUtil.getFloat(1850))
        assertEquals("18.55", FufeiCommonUtil.getFloat(1855))
        assertEquals("0.05", FufeiCommonUtil.getFloat(5))
    }
}
