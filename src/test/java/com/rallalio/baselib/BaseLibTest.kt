/*
 * Exercises the baselib base classes under Robolectric. A BaseActivity subclass and a BaseFragment
 * subclass record the order of their initView and initData hooks and every String posted through
 * EventBusUtils. The tests use these records to check when each hook runs and that EventBus
 * registration ends with the component's lifecycle. Further tests check that initFragment gives a
 * ViewPager2 one page per fragment, attaching each as it is shown, and that a
 * BaseBottomSheetDialog opens expanded at seventy percent of the screen height. HostActivity is a
 * plain FragmentActivity with a Material theme that hosts the fragments and the sheet.
 */
package com.rallalio.baselib

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.R as MaterialR
import com.rallalio.baselib.base.BaseActivity
import com.rallalio.baselib.base.BaseBottomSheetDialog
import com.rallalio.baselib.base.BaseFragment
import com.rallalio.baselib.event.EventBusUtils
import com.rallalio.baselib.extend.initFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A minimal ViewBinding whose root is a FrameLayout built in code, so the base classes can be
 * driven without a layout resource.
 */
class FrameBinding(private val frame: FrameLayout) : ViewBinding {
    override fun getRoot(): View = frame
}

/**
 * The constructor argument builds the binding from what the base class passes in (it.context). The
 * initView entry records whether the binding root already has a parent when that hook runs.
 */
class SampleActivity : BaseActivity<FrameBinding>({ FrameBinding(FrameLayout(it.context)) }) {
    val steps = mutableListOf<String>()
    val events = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before the base class builds
        // its views.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        steps += "initView:" + (binding.root.parent != null)
    }

    override fun initData() {
        steps += "initData"
    }

    // Receives any String posted on the default EventBus, but only while this activity is
    // registered.
    @Subscribe
    fun onText(text: String) {
        events += text
    }
}

class SampleFragment : BaseFragment<FrameBinding>() {
    val steps = mutableListOf<String>()
    val events = mutableListOf<String>()

    /**
     * Builds the binding from a FrameLayout instead of inflating a layout resource.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FrameBinding(FrameLayout(inflater.context))

    override fun initView() {
        steps += "initView"
    }

    override fun initData() {
        steps += "initData"
    }

    @Subscribe
    fun onText(text: String) {
        events += text
    }
}

class SampleSheet : BaseBottomSheetDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}

class HostActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // A Material theme is set because the bottom sheet dialog shown from this activity uses
        // Material Components styles.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseLibTest {

    @Test
    fun baseActivityInflatesInitialisesAndListensWhileAlive() {
        val controller = Robolectric.buildActivity(SampleActivity::class.java).setup()
        val activity = controller.get()
        // setup() drives the activity through create, start and resume, so each hook has run once.
        // Each hook runs in order, and the root already had a parent when initView ran.
        assertEquals(listOf("initView:true", "initData"), activity.steps)
        assertTrue(EventBus.getDefault().isRegistered(activity))

        EventBusUtils.post("hello")
        assertEquals(listOf("hello"), activity.events)

        // After destroy the activity must be unregistered, so the later post leaves its events
        // unchanged.
        controller.pause().stop().destroy()
        assertFalse(EventBus.getDefault().isRegistered(activity))
        EventBusUtils.post("late")
        assertEquals(listOf("hello"), activity.events)
    }

    @Test
    fun baseFragmentLoadsDataOnceOnFirstResumeAndListens() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val fragment = SampleFragment()
        // commitNow adds the fragment synchronously to an already resumed host, so the fragment
        // has reached its first resume before the assertion.
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        assertEquals(listOf("initView", "initData"), fragment.steps)

        // initData runs only on the first resume, so a second pause and resume leaves the recorded
        // steps unchanged.
        controller.pause().resume()
        assertEquals(listOf("initView", "initData"), fragment.steps)

        EventBusUtils.post("event")
        assertEquals(listOf("event"), fragment.events)

        // Removing the fragment must also unregister it from EventBus.
        controller.get().supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertFalse(EventBus.getDefault().isRegistered(fragment))
    }

    @Test
    fun initFragmentShowsEachPage() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        val pager = ViewPager2(activity)
        activity.setContentView(pager)
        val pages = arrayListOf<Fragment>(SampleFragment(), SampleFragment())
        // initFragment returns the same pager so calls can be chained, and its adapter has one
        // item per fragment in the list.
        val result = pager.initFragment(activity.supportFragmentManager, activity.lifecycle, pages)
        assertEquals(pager, result)
        assertEquals(2, pager.adapter!!.itemCount)

        // ViewPager2 creates pages only after a layout pass and after the work posted to the main
        // looper has run. The looper is therefore idled before checking that the first page was
        // added.
        pager.layout(0, 0, 480, 800)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pages[0].isAdded)
        // Switching without smooth scrolling and idling again attaches the second fragment.
        pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pages[1].isAdded)
    }

    @Test
    fun bottomSheetOpensExpandedAtSeventyPercentOfTheScreen() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val sheet = SampleSheet()
        // show commits the dialog fragment asynchronously, so the main looper is idled to let the
        // dialog be created before its container is inspected.
        sheet.show(activity.supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()

        // design_bottom_sheet is the Material id of the FrameLayout that holds the sheet content
        // inside a BottomSheetDialog.
        val container = sheet.dialog!!.findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)
        // For example, a screen 1280 px tall gives 896 px; toInt drops any fraction.
        val expected = (activity.resources.displayMetrics.heightPixels * 0.7).toInt()
        assertEquals(expected, container.layoutParams.height)
        val behavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from(container)
        assertEquals(expected, behavior.peekHeight)
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED, behavior.state)
    }
}
