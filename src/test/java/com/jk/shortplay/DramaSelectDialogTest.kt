/*
 * Shows DramaSelectDialog for a five-episode drama inside a Robolectric FragmentActivity. From
 * each item's lock icon and label, it checks which episodes are open for users with and without
 * VIP. It also checks that a click hands the episode number to the listener and closes the dialog,
 * and that the sheet does not survive recreation. open shows the dialog, drains the main looper
 * and lays out the RecyclerView by hand, so every item has a view holder to inspect.
 */
package com.jk.shortplay

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPDrama
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.Storage
import com.jk.shortplay.weight.DramaSelectDialog
import com.rallalio.baselib.action.OnItemClickListener
import com.rallalio.baselib.base.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DramaSelectDialogTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Collects every value the dialog passes to onItemClick during the test.
     */
    private val picked = mutableListOf<Int>()
    /**
     * One controller per test: open sets it up, and the rotation test recreates it.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java)

    @Before
    fun setUp() {
        BaseApp.context = app
        // Every test runs with IS_SHOW_VIP stored as true.
        Storage.saveBoolean(app, Constant.IS_SHOW_VIP, true)
    }

    private fun open(watching: Int): Pair<DramaSelectDialog, RecyclerView> {
        val activity = controller.setup().get()
        // index is the episode being watched: watching = 2 marks position 1 with 正在观看.
        val drama = DPDrama().apply { id = 1; title = "战神归来"; total = 5; index = watching; coverImage = "" }
        val dialog = DramaSelectDialog(drama, object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                picked.add(position)
            }

            override fun onItemLongClick(view: View, position: Int) {}
        })
        dialog.show(activity.supportFragmentManager, "select")
        // show commits the fragment asynchronously, so the looper must run before the dialog and
        // its views exist.
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.rvDramaList)
        // Without an exact measure and layout, the RecyclerView binds no holders and the !! in
        // item throws. The 1500 px height must fit all five items, because locks reads every
        // position.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1500, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1500)
        return dialog to list
    }

    private fun RecyclerView.item(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.locks() = (0 until adapter!!.itemCount).map {
        item(it).findViewById<ImageView>(R.id.ivLock).visibility == View.VISIBLE
    }

    @Test
    fun notVip_onlyFirstTwoEpisodesUnlocked_chosenEpisodeHandedToListener() {
        val (dialog, list) = open(watching = 2)
        assertEquals(listOf(false, false, true, true, true), list.locks())
        assertEquals("正在观看", list.item(1).findViewById<TextView>(R.id.tvIndex).text)
        // Position 3 is labelled 第4集, so positions count from 0 and labels from 1.
        assertEquals("第4集", list.item(3).findViewById<TextView>(R.id.tvIndex).text)

        list.item(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The listener gets 4 for position 3, which is the episode number and not the adapter
        // position.
        assertEquals(listOf(4), picked)
        // A null dialog means the fragment dismissed itself after the pick.
        assertNull(dialog.dialog)
    }

    @Test
    fun sheetRestoredAfterRotation_closes() {
        open(watching = 1)
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing is left under the "select" tag after recreation, so the restored sheet has
        // closed itself.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("select"))
    }

    @Test
    fun vip_allEpisodesUnlocked() {
        // Set before open, so the adapter is built with VIP already stored.
        FufeiCommonDataUtil.setIsVip(app, true)
        assertEquals(List(5) { false }, open(watching = 1).second.locks())
    }
}
