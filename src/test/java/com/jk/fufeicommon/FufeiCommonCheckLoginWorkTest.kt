package com.jk.fufeicommon

import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.jk.fufeicommon.utils.FufeiCommonUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FufeiCommonCheckLoginWorkTest {

    @Test
    fun startCheckLoginWork_twice_leavesOnePeriodicWorkUnderItsTag() {
        val ctx = RuntimeEnvironment.getApplication()
        // Robolectric starts no content provider: start the manifest's androidx.startup provider, as the app's
        // process would (WorkManager is initialised once per JVM, so only when an earlier test has not)
        if (runCatching { WorkManager.getInstance(ctx) }.isFailure) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.jk.shortplay.androidx-startup")
        }
        FufeiCommonUtil.startCheckLoginWork(ctx)
        FufeiCommonUtil.startCheckLoginWork(ctx)
        val infos = WorkManager.getInstance(ctx).getWorkInfosByTag("fufeicommonCheckLogin").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), infos.map { it.state }.filter { it != WorkInfo.State.CANCELLED })
    }
}
