/*
 * Drives the login screens through Robolectric: the consent dialog, SMS and one-click phone login,
 * account login, WeChat login from both the activity and the bottom sheet, and the agreement
 * prompt. Each test resets the API and registers a Recorder, so posted EventBus codes land in
 * `codes`. It also installs WeChatStandIn's package, so the WeChat paths find the app present.
 * Screens are built with Robolectric.buildActivity and driven by clicks, each followed by a
 * main-looper idle. Network replies are awaited with ApiTestSupport.await, and started activities
 * are taken from the shadow Application's queue and built by hand.
 */
package com.jk.fufeicommon

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity
import com.jk.fufeicommon.activity.FufeiCommonPhoneLoginActivity
import com.jk.fufeicommon.activity.FufeiCommonUserLoginActivity
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.dialog.FufeiCommonXYDialog
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.shortplay.wxapi.WXEntryActivity
import com.jk.standin.ApiStandIn
import com.jk.standin.WeChatStandIn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FufeiCommonLoginScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val codes = mutableListOf<Int>()

    class Recorder(private val codes: MutableList<Int>) {
        @Subscribe
        fun on(event: FufeiCommonEventMessage<Any?>) {
            codes.add(event.code)
        }
    }

    private val recorder = Recorder(codes)

    @Before
    fun setUp() {
        ApiTestSupport.reset()
        EventBus.getDefault().register(recorder)
        shadowOf(app.packageManager).installPackage(WeChatStandIn.packageInfo())
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(recorder)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * isPostVipExpired is set to false here. The SMS test checks that the same value is passed on
     * to the next screen.
     */
    private fun loginActivity(): FufeiCommonLoginActivity =
        Robolectric.buildActivity(
            FufeiCommonLoginActivity::class.java,
            Intent(app, FufeiCommonLoginActivity::class.java).putExtra("isPostVipExpired", false)
        ).setup().get().also { idle() }

    /**
     * Idling after the click lets main-thread work the click posted, such as starting an activity
     * or showing a dialog, run before the test looks.
     */
    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        idle()
    }

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    /** WeChat (its stand-in) takes the request the SDK sent it and answers WXEntryActivity with a code. */
    private fun weChatAnswers() {
        // The first started activity must be the request aimed at WeChatStandIn's package.
        val request = shadowOf(app).nextStartedActivity
        assertEquals(WeChatStandIn.PACKAGE, request.component!!.packageName)
        // Building WeChatStandIn answers the request and finishes at once. Its answer is the next
        // started activity, aimed at WXEntryActivity, which also finishes after handing on the
        // code.
        assertTrue(Robolectric.buildActivity(WeChatStandIn::class.java, request).setup().get().isFinishing)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(entry.isFinishing)
        idle()
    }

    /**
     * Ticks the agreement box, which the WeChat button checks. Without it the TS dialog appears
     * instead, as the last test shows.
     */
    private fun checkAgreement(a: Activity) {
        click(a, R.id.checkbox)
        assertTrue(a.findViewById<RadioButton>(R.id.checkbox).isChecked)
    }

    @Test
    fun consentDialog_agreeCallsYes_refuseCallsExit_backKeepsIt() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<String>()
        val callback = object : FufeiCommonXYDialog.XYDialogCallback {
            override fun exit() { answers.add("exit") }
            override fun yes() { answers.add("yes") }
        }
        val first = FufeiCommonXYDialog(host)
        first.setCallBack(callback)
        first.show()
        val message = first.findViewById<TextView>(R.id.message).text as Spanned
        // The consent message must carry exactly two clickable spans.
        assertEquals(2, message.getSpans(0, message.length, ClickableSpan::class.java).size)
        // Back is ignored, so only the two buttons can close the dialog.
        first.onBackPressed()
        assertTrue(first.isShowing)
        first.findViewById<View>(R.id.yesBtn).performClick()
        assertFalse(first.isShowing)

        // A second dialog is needed because the first was dismissed. answers must hold yes and
        // then exit, in click order.
        val second = FufeiCommonXYDialog(host)
        second.setCallBack(callback)
        second.show()
        second.findViewById<View>(R.id.noBtn).performClick()
        assertFalse(second.isShowing)
        assertEquals(listOf("yes", "exit"), answers)
    }

    @Test
    fun phoneLogin_noSimFallsBackToSms_wrongCaptchaRefused_rightOneLogsIn() {
        val login = loginActivity()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.phoneLoginBtn).visibility)
        // No SIM state is set in this test, so the phone button opens the SMS screen and not the
        // one-click page.
        click(login, R.id.phoneLoginBtn)
        val smsIntent = shadowOf(app).nextStartedActivity
        assertEquals(FufeiCommonPhoneLoginActivity::class.java.name, smsIntent.component!!.className)
        assertFalse(smsIntent.getBooleanExtra("isPostVipExpired", true))
        // The login screen finishes after a delay, so one second of looper time is run before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(login.isFinishing)

        val sms = Robolectric.buildActivity(FufeiCommonPhoneLoginActivity::class.java, smsIntent).setup().get()
        val phone = "13800138000"
        type(sms, R.id.phoneEdit, phone)
        click(sms, R.id.sendCaptchaBtn)
        // Waits first until the server has recorded a code for this number, then until the
        // countdown disables the send button.
        ApiTestSupport.await("captcha") { ApiStandIn.captchaSentTo(phone) != null }
        ApiTestSupport.await("countdown") { !sms.findViewById<View>(R.id.sendCaptchaBtn).isEnabled }
        val captcha = ApiStandIn.captchaSentTo(phone)!!

        // Picks a code sure to differ from the real one: 111111 when the real code is 000000, and
        // 000000 otherwise.
        type(sms, R.id.captchaEdit, if (captcha == "000000") "111111" else "000000")
        click(sms, R.id.loginBtn)
        // A wrong code only shows the toast. The screen stays open and no LOGIN_SUCCESS is posted.
        ApiTestSupport.await("refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(sms.isFinishing)
        assertFalse(codes.contains(FufeiCommonEventbusCode.LOGIN_SUCCESS))

        type(sms, R.id.captchaEdit, captcha)
        click(sms, R.id.loginBtn)
        ApiTestSupport.await("login") { sms.isFinishing }
        assertTrue(codes.contains(FufeiCommonEventbusCode.LOGIN_SUCCESS))
        assertNotEquals("", FufeiCommonDataUtil.getJWT(app))
    }

    @Test
    fun oneClickLogin_withASim_theAuthPagesLoginButtonLogsIn() {
        // With a ready SIM and an operator set, the phone button opens the one-click auth page as
        // a dialog instead of the SMS screen.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply {
            setSimState(TelephonyManager.SIM_STATE_READY)
            setSimOperator("46000")
        }
        val login = loginActivity()
        click(login, R.id.phoneLoginBtn)
        val page = ShadowDialog.getLatestDialog()
        // Flattens the view tree depth-first, root first, so the page's checkbox and login button
        // can be found wherever they sit.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val shown = views(page.window!!.decorView)
        // single() fails unless the page shows exactly one checkbox. It is ticked before the login
        // button is pressed.
        shown.filterIsInstance<CheckBox>().single().performClick()
        shown.filterIsInstance<Button>().first { it.text == "本机号码一键登录" }.performClick()
        ApiTestSupport.await("login") { login.isFinishing }
        assertFalse(page.isShowing)
        assertTrue(codes.contains(FufeiCommonEventbusCode.LOGIN_SUCCESS))
    }

    @Test
    fun accountLogin_wrongPasswordStays_rightOneReturns11AndClosesTheLoginScreen() {
        val login = loginActivity()
        click(login, R.id.userBtn)
        // Account login is started for a result, with request code 11.
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(11, started.requestCode)
        val user = Robolectric.buildActivity(FufeiCommonUserLoginActivity::class.java, started.intent).setup().get()
        type(user, R.id.userEdit, "demo")
        type(user, R.id.passwordEdit, "wrong")
        click(user, R.id.loginBtn)
        ApiTestSupport.await("refusal") { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertFalse(user.isFinishing)

        type(user, R.id.passwordEdit, "123456")
        click(user, R.id.loginBtn)
        ApiTestSupport.await("login") { user.isFinishing }
        // The account screen finishes with result code 11, the same number as the request code.
        assertEquals(11, shadowOf(user).resultCode)
        assertTrue(codes.contains(FufeiCommonEventbusCode.LOGIN_SUCCESS))
        // Robolectric does not pass results back on its own, so the result is delivered by hand.
        // Receiving it makes the login screen finish.
        shadowOf(login).receiveResult(started.intent, 11, null)
        assertTrue(login.isFinishing)
    }

    @Test
    fun weChatLogin_weChatAnswersWithACode_logsIn() {
        val login = loginActivity()
        checkAgreement(login)
        click(login, R.id.wxLoginBtn)
        weChatAnswers()
        ApiTestSupport.await("login") { login.isFinishing }
        assertTrue(codes.contains(FufeiCommonEventbusCode.LOGIN_SUCCESS))
        assertNotEquals("", FufeiCommonDataUtil.getJWT(app))
    }

    @Test
    fun bottomSheetLogin_closesAfterSuccess() {
        val sheet = Robolectric.buildActivity(
            FufeiCommonLoginDialog::class.java,
            Intent(app, FufeiCommonLoginDialog::class.java).putExtra("isPostVipExpired", false)
        ).setup().get()
        idle()
        checkAgreement(sheet)
        click(sheet, R.id.wxLoginBtn)
        weChatAnswers()
        ApiTestSupport.await("login") { codes.contains(FufeiCommonEventbusCode.LOGIN_SUCCESS) }
        // The sheet closes one second of looper time after LOGIN_SUCCESS, so the clock is advanced
        // before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(sheet.isFinishing)
    }

    @Test
    fun agreementUnchecked_weChatShowsTheTsDialog_whoseAcceptChecksAndLogsIn() {
        val login = loginActivity()
        click(login, R.id.wxLoginBtn)
        // With the box unticked, the WeChat button shows FufeiCommonTsDialog instead of going to
        // WeChat, and the activity's dlg is not shown yet.
        val dialog = ShadowDialog.getLatestDialog() as FufeiCommonTsDialog
        assertTrue(dialog.isShowing)
        assertEquals("同意并登录", dialog.findViewById<TextView>(R.id.btn2).text.toString())
        assertFalse(login.dlg?.isShowing == true)

        // Accepting dismisses the prompt, ticks the agreement box and then shows the activity's
        // dlg.
        dialog.findViewById<View>(R.id.btn2).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(login.findViewById<RadioButton>(R.id.checkbox).isChecked)
        assertTrue(login.dlg!!.isShowing)
    }
}
