/*
 * Robolectric tests for phone-code login, log-out and unregister on UserInfoActivity, and the Mine
 * tab header, all served by an ApiServer started with port 0 and read back through server.port.
 * Before each test every Settings value is copied into Koin properties with its port swapped for
 * the server's, so the app's repositories reach this server, and the saved login is cleared. The
 * helpers sendCode and signIn go straight through LoginRepository and read the code back with
 * server.verifyCode. The UI tests click through the screens and poll with waitFor wherever a
 * result arrives asynchronously.
 */
package com.ralterix.android.takeaway.ui.activity

import android.app.Dialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.ralterix.android.repository.network.NetworkResult
import com.ralterix.android.repository.network.Settings
import com.ralterix.android.repository.network.api.model.LoginResponse
import com.ralterix.android.repository.repo.login.LoginRepository
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.ui.MainActivity
import com.ralterix.android.takeaway.ui.SimpleBrowserActivity
import com.ralterix.android.takeaway.useAdServer
import com.ralterix.android.takeaway.awaitStarted
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.takeaway.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import user.UserManager
import java.time.Duration

/** Sign-in, the account screen and the Mine tab, through the app's start and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and stop() shuts
     * it down afterwards.
     */
    private val server = ApiServer.start(0)

    @Before
    fun pointTheAppAtTheServer() {
        val koin = GlobalContext.get()
        Settings.read(RuntimeEnvironment.getApplication())
            .forEach { (key, value) -> koin.setProperty(key, value.replace(Regex(":\\d+/"), ":${server.port}/")) }
        useAdServer()
        // Clearing first means isLoggedIn starts false in every test.
        UserManager.clearLogin()
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun sendCode(mobile: String): String = runBlocking {
        GlobalContext.get().get<LoginRepository>().sendVerifyCode(mobile)
        // The !! fails the test if the server holds no code for this phone.
        server.verifyCode(mobile)!!
    }

    /**
     * The cast fails the test unless login returned NetworkResult.Success, and the response is
     * then saved through UserManager as the current login.
     */
    private fun signIn(mobile: String): LoginResponse = runBlocking {
        (GlobalContext.get().get<LoginRepository>().phoneLogin(mobile, sendCode(mobile)) as NetworkResult.Success).data
    }.also { UserManager.saveLogin(it) }

    private fun latestDialogView(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    /** The text of the latest tip (the app's toast). */
    private fun latestTip() =
        (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text.toString()

    /**
     * Only fills in phone, code and cb_remember; nothing is clicked, so each test chooses when to
     * submit.
     */
    private fun openLogin(mobile: String, code: String, agreed: Boolean) =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().apply {
            findViewById<EditText>(R.id.et_phone).setText(mobile)
            findViewById<EditText>(R.id.et_password).setText(code)
            findViewById<CheckBox>(R.id.cb_remember).isChecked = agreed
        }

    @Test
    fun signInWithTheCodeSent() {
        val login = openLogin("13800000003", "", agreed = true)
        val sendCode = login.findViewById<TextView>(R.id.tv_privacy)
        sendCode.performClick()
        // Polls until the button shows its first countdown label, from which point it must no
        // longer be clickable.
        waitFor { sendCode.text.toString() == "59秒后获取" }
        assertFalse(sendCode.isClickable)
        // The code is read from the server, so the test does not depend on its value.
        login.findViewById<EditText>(R.id.et_password).setText(server.verifyCode("13800000003"))
        login.findViewById<View>(R.id.tv_login).performClick()
        waitFor { login.isFinishing }
        assertEquals("用户0003", UserManager.getLoginResponse()!!.nickname)
    }

    @Test
    fun anEmptyPhoneOrAWrongCodeShowsItsMessageAndStaysSignedOut() {
        val login = openLogin("", "123456", agreed = true)
        login.findViewById<View>(R.id.tv_login).performClick()
        // Checked right after the click without waiting, because this tip has to appear
        // synchronously.
        assertEquals("手机号无效！", latestTip())

        login.findViewById<EditText>(R.id.et_phone).setText("13800000004")
        login.findViewById<View>(R.id.tv_login).performClick()
        // The wrong-code tip arrives asynchronously, so it is polled for, and afterwards the
        // screen stays open and signed out.
        waitFor { latestTip() == "验证码错误" }
        assertFalse(login.isFinishing)
        assertFalse(UserManager.isLoggedIn())
    }

    @Test
    fun withoutTheAgreementBoxSignInAsksFirst() {
        val login = openLogin("13800000005", sendCode("13800000005"), agreed = false)
        login.findViewById<View>(R.id.tv_login).performClick()
        // With cb_remember unchecked, the login click shows a dialog and does not sign in.
        assertTrue(latestDialogView(R.id.tv_content).text.startsWith("我已阅读并同意"))
        assertFalse(UserManager.isLoggedIn())

        // Confirming the dialog checks the box and carries on to sign in without a second click on
        // tv_login.
        latestDialogView(R.id.tv_confirm).performClick()
        assertTrue(login.findViewById<CheckBox>(R.id.cb_remember).isChecked)
        waitFor { login.isFinishing }
        assertTrue(UserManager.isLoggedIn())

        // The agreement links open the in-app browser.
        val links = login.findViewById<TextView>(R.id.tv_agreement)
        val text = links.text as Spanned
        // Calls the first ClickableSpan's onClick directly, which does what a tap on the linked
        // text would do without a touch event.
        text.getSpans(0, text.length, ClickableSpan::class.java).first().onClick(links)
        val browser = shadowOf(login).nextStartedActivity
        assertEquals(SimpleBrowserActivity::class.java.name, browser.component!!.className)
        // Only the end of the url is compared, because its start comes from the settings rewritten
        // in the @Before step.
        assertTrue(browser.getStringExtra("url")!!.endsWith("/page/service?channel=001"))
    }

    @Test
    fun logOutConfirmsThenSignsInAGuest() {
        val user = signIn("13800000001")
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        assertEquals("用户0001", screen.findViewById<TextView>(R.id.D1).text.toString())

        // Clicking d1 shows a dialog, and clicking its tv_confirm is what starts the sign-out.
        screen.findViewById<View>(R.id.d1).performClick()
        latestDialogView(R.id.tv_confirm).performClick()
        // The click does not wait for the sign-out on the main thread.
        assertFalse(screen.isFinishing)
        waitFor { screen.isFinishing }
        // Polled separately from the finish so the test does not rely on the order in which
        // finishing and saving the guest login happen.
        waitFor { UserManager.getLoginResponse() != null }
        assertEquals("游客", UserManager.getLoginResponse()!!.nickname)
        assertNotEquals(user.token, UserManager.getLoginResponse()!!.token)
        // A guest is not signed in: the Mine header and buy open login again.
        assertFalse(UserManager.isLoggedIn())
    }

    @Test
    fun unregisterAfterTheCountdown() {
        val user = signIn("13800000002")
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // The first confirm in the dialog shown by W0 starts a countdown and does not close the
        // dialog.
        screen.findViewById<View>(R.id.W0).performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val confirm = latestDialogView(R.id.tv_confirm)
        confirm.performClick()
        assertTrue(dialog.isShowing)
        // The countdown's ticks change the button on the main thread only.
        Thread.sleep(1500)
        assertEquals("注销(10s)", confirm.text.toString())

        // Once the label loses its count, the second click confirms the unregister.
        waitFor { confirm.text.toString() == "注销" }
        confirm.performClick()
        assertFalse(screen.isFinishing)
        waitFor { screen.isFinishing }
        waitFor { UserManager.getLoginResponse() != null }
        assertEquals("游客", UserManager.getLoginResponse()!!.nickname)
        // The server has forgotten the account: the same phone signs up anew.
        assertNotEquals(user.id, signIn("13800000002").id)
    }

    @Test
    fun theMineTabShowsTheNicknameAndItsHeaderOpensLoginOrTheAccount() {
        // Set before MainActivity is built so that its setup already sees the agreement.
        AdLocalCache.isPrivacyAgree = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Index 3 is the tab this test treats as Mine.
        main.get().mDataBinding.tabLayout.getChildAt(3).performClick()
        val header = main.get().findViewById<View>(R.id.u0)
        header.performClick()
        // While signed out, the header leads to LoginActivity.
        assertTrue(awaitStarted(main.get(), LoginActivity::class.java) != null)

        val user = signIn("13800000006")
        // The header's clicks are debounced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Pausing and resuming lets the activity read the login saved by signIn again before the
        // nickname is compared.
        main.pause().resume()
        assertEquals(user.nickname, main.get().findViewById<TextView>(R.id.D1).text.toString())
        header.performClick()
        // Once signed in, the same header opens UserInfoActivity instead.
        assertTrue(awaitStarted(main.get(), UserInfoActivity::class.java) != null)
    }
}
