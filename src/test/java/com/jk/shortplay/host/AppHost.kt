package com.jk.shortplay.host

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import com.jk.standin.StandInServer
import com.jk.standin.WeChatStandIn
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Starts the app the way Android does, with Robolectric as the host: the Application from the
 * manifest, then the MAIN / LAUNCHER activity, with the stand-in servers of stubs/ running.
 * Commands on standard input: `tap <id or text>`, `type <id> <text>`, `back`, `wait <ms>`, `quit`.
 * After each it prints the current activity and its visible texts, and saves a PNG of the screen.
 */
fun main() {
    StandInServer.start()
    val result = JUnitCore().run(AppHost::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    // The exit code is 0 only when the run passed, so a calling script can tell.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class AppHost {
    @Test
    fun run() {
        val host = Host()
        var shot = 0
        val screens = File(System.getProperty("host.screens", "target/screens")).apply { mkdirs() }
        fun report() {
            println("== ${host.top()?.javaClass?.name ?: "(no activity: the app has closed)"}")
            host.newToast()?.let { println("toast: $it") }
            host.texts().forEach { println(it.joinToString(" | ")) }
            host.top()?.let { println("screen: " + host.screenshot(File(screens, "screen-%03d.png".format(++shot)))) }
        }
        host.launchLauncher()
        report()
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            // End of input ends the session the same way quit does.
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            // Splits at the first space only; a command with no argument gets an empty one.
            val (command, rest) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (command) {
                "quit" -> break
                "tap" -> if (!host.tap(rest)) println("no view: $rest")
                "type" -> rest.split(" ", limit = 2).let { if (!host.type(it[0], it.getOrElse(1) { "" })) println("no field: ${it[0]}") }
                "back" -> host.back()
                "wait" -> host.settle(rest.toLongOrNull() ?: 1000)
                else -> println("commands: tap <id|text>, type <id> <text>, back, wait <ms>, quit")
            }
            host.settle()
            report()
            if (host.top() == null) break
        }
    }
}

/**
 * The host's part of Android: launches activities that the app starts, finishes and destroys
 * them, hands results back, and runs the main looper along with real time.
 */
class Host {
    private val stack = mutableListOf<Started>()
    private var lastToast: CharSequence? = null

    /**
     * from and requestCode let a finished activity's result go back to its caller; -1 means no
     * result was asked for.
     */
    private class Started(val controller: ActivityController<out Activity>, val from: Activity?, val requestCode: Int) {
        var paused = false
    }

    fun launchLauncher() {
        val app = RuntimeEnvironment.getApplication()
        // Android starts the manifest's content providers with the process; Robolectric does not.
        // FileProvider is left to getUriForFile, which reads its roots itself: a started one would
        // keep this test's data folder in its static cache for the tests after it.
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers
        for (provider in providers.orEmpty().filter { it.name != FileProvider::class.java.name }) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider::class.java)).create(provider)
        }
        // A user's phone has a ready SIM of a mainland operator, which one-click login needs
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply {
            setSimState(TelephonyManager.SIM_STATE_READY)
            setSimOperator("46000")
        }
        // The phone has WeChat (its stand-in), which the WeChat SDK signs in and pays through
        shadowOf(app.packageManager).installPackage(WeChatStandIn.packageInfo())
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        launch(launcher.setClassName(info.packageName, info.name), null, -1)
        settle()
    }

    fun top(): Activity? = stack.lastOrNull()?.controller?.get()

    /**
     * Taps the nearest clickable view at or above the match; returns false when nothing matches.
     */
    fun tap(target: String): Boolean = find(target)?.let { clickable(it).performClick(); settle(); true } ?: false

    fun type(target: String, text: String): Boolean =
        (find(target) as? EditText)?.let { it.setText(text); settle(); true } ?: false

    /** Recreates the activity on top, as a rotation does. */
    fun recreate() {
        stack.last().controller.recreate()
        settle()
    }

    fun back() {
        // Android hands the back key to the topmost showing dialog, else to the activity
        val dialog = dialogs().lastOrNull()
        if (dialog != null) dialog.onBackPressed() else top()?.onBackPressed()
        settle()
    }

    fun newToast(): CharSequence? =
        ShadowToast.getTextOfLatestToast()?.takeIf { it != lastToast }?.also { lastToast = it }

    /** Visible texts of each window, the topmost dialog first. */
    fun texts(): List<List<String>> = roots().map { root ->
        views(root).filterIsInstance<TextView>().map { it.text.ifEmpty { it.hint ?: "" }.toString() }.filter { it.isNotBlank() }
    }

    /**
     * Pauses the activity on top and starts the new one over it: the named activity (an installed
     * app's alias runs its target), or for an implicit intent the app's own match. With no match
     * the intent would leave for another app, which this phone lacks: it says so and goes on.
     */
    private fun launch(intent: Intent, from: Activity?, requestCode: Int) {
        val app = RuntimeEnvironment.getApplication()
        // Implicit intents are matched only within the app's own package.
        val info = app.packageManager.resolveActivity(if (intent.component != null) intent else Intent(intent).setPackage(app.packageName), 0)?.activityInfo
        val name = info?.targetActivity ?: info?.name ?: intent.component?.className
            ?: return println("outside the app: ${intent.action} ${intent.data} ${intent.type}")
        stack.lastOrNull()?.takeIf { !it.paused }?.let { it.controller.pause(); it.paused = true }
        val cls = Class.forName(name).asSubclass(Activity::class.java)
        stack += Started(Robolectric.buildActivity(cls, intent).setup(), from, requestCode)
    }

    /** Runs the main looper along with real time, starting and finishing activities as Android would. */
    fun settle(millis: Long = 1500) {
        val looper = shadowOf(Looper.getMainLooper())
        // 1500 ms gives 15 steps of 100 ms, each of real and looper time; anything under 100 ms
        // does nothing.
        repeat((millis / 100).toInt()) {
            Thread.sleep(100)
            looper.idleFor(Duration.ofMillis(100))
            followActivities()
        }
    }

    private fun followActivities() {
        // Robolectric keeps one queue of started activities, read here through the top activity
        val starts = top()?.let { top -> generateSequence { shadowOf(top).nextStartedActivityForResult }.map { it.intent to it.requestCode } }
            ?: generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.map { it to -1 }
        // Read into a list before launching, since a launch runs setup that may start more
        // activities; those are taken on the next step.
        starts.toList().forEach { (intent, requestCode) -> launch(intent, top(), requestCode) }
        // filter copies the stack, so removing from it inside the loop does not disturb the
        // iteration.
        for (started in stack.filter { it.controller.get().isFinishing }) {
            stack.remove(started)
            val activity = started.controller.get()
            val shadow = shadowOf(activity)
            (if (started.paused) started.controller else started.controller.pause()).stop().destroy()
            // Only starts with a request code get a result, and only while the caller is still
            // alive.
            if (started.requestCode >= 0 && started.from != null && !started.from.isDestroyed) {
                shadowOf(started.from).receiveResult(activity.intent, shadow.resultCode, shadow.resultIntent)
            }
        }
        // The activity that comes back on top is resumed
        stack.lastOrNull()?.takeIf { it.paused }?.let { it.paused = false; it.controller.resume() }
    }

    /**
     * getShownDialogs can include dismissed dialogs, so only the showing ones are kept.
     */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /**
     * Dialogs shown later sit on top, so reversing the list puts the topmost first; the activity's
     * window comes last.
     */
    private fun roots(): List<View> = dialogs().reversed().map { it.window!!.decorView } +
        listOfNotNull(top()?.window?.decorView)

    fun find(target: String): View? {
        val app = RuntimeEnvironment.getApplication()
        // getIdentifier returns 0 when no id has this name, and then only the text match is tried.
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        // A showing dialog takes the taps; the window under it gets none
        for (root in roots().take(1)) {
            if (id != 0) root.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
            // Otherwise takes the first view, depth first, whose whole text equals the target.
            views(root).firstOrNull { it is TextView && it.text.toString() == target }?.let { return it }
        }
        return null
    }

    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    private fun views(root: View): List<View> = if (!root.isShown) emptyList() else
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Draws the activity's window and the dialogs over it into a PNG. */
    fun screenshot(file: File): String {
        val decor = top()!!.window.decorView
        // createBitmap refuses a size of 0, so a window that is not laid out yet still gives a 1 x
        // 1 picture.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        for (dialog in dialogs()) {
            val view = dialog.window!!.decorView
            canvas.save()
            val bottom = dialog.window!!.attributes.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM
            // Bottom-gravity dialogs sit at the bottom and others in the middle: a 600 px dialog
            // on a 1560 px screen lands at 960 or 480. Horizontally it is always centered.
            val y = if (bottom) bitmap.height - view.height else (bitmap.height - view.height) / 2
            canvas.translate(((bitmap.width - view.width) / 2).toFloat(), y.coerceAtLeast(0).toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }
}
