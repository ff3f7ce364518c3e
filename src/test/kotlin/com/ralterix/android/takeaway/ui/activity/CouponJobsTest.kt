/*
 * Robolectric tests for the coupon list, the coupon tab, the detail screen, the pay screen and the
 * order list, each run against an ApiServer whose port is written into Koin's properties before
 * the test. Setup saves a null login, and teardown clears the login store and resets PayTask's
 * paid flag, because both persist beyond a single test. Tests that need an account call signIn,
 * which logs in through LoginRepository and waits for LoginDataStore to publish a token, so
 * screens built afterwards see a signed-in user. The local waitFor advances the paused main looper
 * in steps and sleeps in real time, so server answers can reach the views before they are read.
 */
package com.ralterix.android.takeaway.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.ralterix.android.repository.datastore.LoginDataStore
import com.ralterix.android.repository.network.NetworkResult
import com.ralterix.android.repository.network.Settings
import com.ralterix.android.repository.repo.login.LoginRepository
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.useAdServer
import com.ralterix.android.takeaway.entity.CouponEntity
import com.ralterix.android.takeaway.extensions.storagePermissions
import com.ralterix.android.takeaway.ui.fragment.CouponListFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import user.UserManager
import java.time.Duration

/** The coupon jobs through the app's start, against the stand-in server started here. */
@RunWith(RobolectricTestRunner::class)
class CouponJobsTest {
    private val server = ApiServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Handed to the pay screen in its "data" extra; its 3.90 is the price the pay screen and the
     * order list are checked to show.
     */
    private val weekCard = CouponEntity(0, 1, "外卖红包周卡", "3.90", "9.90", false, "", "", 0)

    @Before
    fun pointTheAppAtTheServer() {
        val koin = GlobalContext.get()
        // Each value's ":digits/" becomes ":" plus server.port plus "/", so ":8080/" becomes ":"
        // followed by the server's own port and "/".
        Settings.read(app).forEach { (key, value) -> koin.setProperty(key, value.replace(Regex(":\\d+/"), ":${server.port}/")) }
        useAdServer()
        // Each test starts signed out, and only tests that call signIn have a user.
        UserManager.saveLogin(null)
    }

    @After
    fun stop() {
        // The login store outlives the test's app: leave it signed out for the next test.
        UserManager.clearLogin()
        // Resets the flag that aPaidAnswerShowsTheSuccessDialog sets, so tests that leave it alone
        // get the unpaid answer.
        PayTask.setPaidForTest(false)
        server.stop()
    }

    /** Signs in by phone, with the code the stand-in sent. */
    private fun signIn() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<LoginRepository>().sendVerifyCode("13800000010")
        assertTrue(koin.get<LoginRepository>().phoneLogin("13800000010", server.verifyCode("13800000010")!!) is NetworkResult.Success)
        // Waits up to 20 s for a non-null token in the data store; withTimeout throws if none
        // arrives, which fails the test.
        withTimeout(20_000) { koin.get<LoginDataStore>().tokenFlow().filterNotNull().first() }
    }

    /**
     * Each pass moves the main looper 300 ms forward, checks the condition, then sleeps 25 ms of
     * real time so other threads can post; after 20 s of real time it fails and names what it was
     * waiting for.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Depth-first list of every TextView's text under the view, with parents before children.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * One text list per dialog shown so far, read from each window's decor view, so a hint can be
     * found even when it is not in the latest dialog.
     */
    private fun dialogTexts() = ShadowDialog.getShownDialogs().map { texts(it.window!!.decorView) }

    private fun payScreen() = Robolectric.buildActivity(
        CouponOrderPayActivity::class.java, Intent(app, CouponOrderPayActivity::class.java).putExtra("data", weekCard)
    ).setup().get()

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun theCouponListShowsTheProductsAndOpensADetail() {
        val screen = Robolectric.buildActivity(CouponListActivity::class.java).setup().get()
        val list = screen.findViewById<ViewGroup>(R.id.couponList)
        // Polled because the products come from the server; all three titles must be present.
        waitFor("the products") { texts(list).containsAll(listOf("外卖红包周卡", "外卖红包月卡", "外卖红包季卡")) }
        // Not a VIP: a feed-ad row (no fill here) sits at index 2.
        assertEquals(4, list.childCount)
        // The ad row is recognised by containing an ad_container view.
        assertTrue(list.getChildAt(2).findViewById<View>(R.id.ad_container) != null)

        // Child 1 is the second product, so the detail has to receive that coupon in its "data"
        // extra.
        list.getChildAt(1).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("外卖红包月卡", (opened.getSerializableExtra("data") as CouponEntity).title)
    }

    @Test
    fun theCouponTabShowsTheProductsAndOpensADetail() {
        // The fragment is hosted by class name, with "show_ad" set to false.
        val intent = Intent(app, StubActivity::class.java).putExtra("clazz", CouponListFragment::class.java.name).putExtra("show_ad", false)
        val host = Robolectric.buildActivity(StubActivity::class.java, intent).setup().get()
        val grid = host.findViewById<ViewGroup>(R.id.R0)
        waitFor("the products") { texts(grid).containsAll(listOf("外卖红包周卡", "外卖红包月卡", "外卖红包季卡")) }
        // The three coupons and the adapter's own ad row, with no blank card.
        assertEquals(4, grid.childCount)
        // The banner only has to have at least one child.
        assertTrue(host.findViewById<ViewGroup>(R.id.banner).childCount > 0)

        // The row is found by its text and not by its index, so the check holds wherever the ad
        // row sits.
        val row = (0 until grid.childCount).map { grid.getChildAt(it) }.first { "外卖红包季卡" in texts(it) }
        row.findViewById<View>(R.id.item_coupon).performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(3, (opened.getSerializableExtra("data") as CouponEntity).id)
    }

    @Test
    fun theDetailBuysWhenSignedInElseOpensLogin() {
        val monthCard = CouponEntity(0, 2, "外卖红包月卡", "9.90", "29.90", true, "", "", 1)
        val intent = Intent(app, CouponDetailActivity::class.java).putExtra("data", monthCard)
        val detail = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup().get()
        // Title, price twice, then the full price, read from four text views in that order.
        assertEquals(listOf("外卖红包月卡", "￥9.90", "￥9.90", "￥29.90"),
            listOf(R.id.textFour, R.id.textOne, R.id.textTwo, R.id.textThree).map { detail.findViewById<TextView>(it).text.toString() })
        // isShown requires the view and all of its ancestors to be visible.
        assertTrue(detail.findViewById<View>(R.id.iconTwo).isShown)

        detail.click(R.id.codeText)
        // While signed out, the buy click opens LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)

        signIn()
        // Gives the main looper time to pick up the new login before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        detail.click(R.id.codeText)
        val pay = shadowOf(detail).nextStartedActivity
        assertEquals(CouponOrderPayActivity::class.java.name, pay.component!!.className)
        // The coupon passed on is equal to the one the detail was opened with.
        assertEquals(monthCard, pay.getSerializableExtra("data"))

        detail.click(R.id.couponTitleText)
        // Only checks that some dialog has text and that the latest dialog has a tv_save; its
        // wording is not checked.
        assertTrue(dialogTexts().any { it.isNotEmpty() } && ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_save) != null)
    }

    @Test
    fun payWithEachMethodEndsNotPaidAndTheOrderIsListed() {
        signIn()
        val pay = payScreen()
        assertEquals("￥3.90", pay.findViewById<TextView>(R.id.tv_price).text.toString())

        // Alipay is the default; without its app no order is made.
        pay.click(R.id.btn_submit)
        // Searched across every shown dialog, not just the latest one.
        waitFor("the install hint") { dialogTexts().any { "请先安装支付宝" in it } }

        // Choosing ll_first_option leads to the WeChat toast awaited below.
        pay.click(R.id.ll_first_option)
        pay.click(R.id.btn_submit)
        waitFor("WeChat's answer") { ShadowToast.getTextOfLatestToast() == "请安装微信客户端" }

        // Installing a package with this name makes the app find an Alipay app, so this submit
        // gets past the install hint and ends in a payment answer.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.eg.android.AlipayGphone"
            applicationInfo = ApplicationInfo().apply { packageName = "com.eg.android.AlipayGphone" }
        })
        // Clicking shape_layout picks the method whose Alipay answer is awaited next.
        pay.click(R.id.shape_layout)
        pay.click(R.id.btn_submit)
        waitFor("Alipay's answer") { ShadowToast.getTextOfLatestToast() == "支付失败" }
        // A failed payment must not put the success text in any dialog.
        assertTrue(dialogTexts().none { "支付成功" in it })

        val orders = Robolectric.buildActivity(CouponOrderListActivity::class.java).setup().get()
        val list = orders.findViewById<ViewGroup>(R.id.recycler_view)
        // Two of the three submits made an order, because the first one, without the app, made
        // none.
        waitFor("both orders") { texts(list).count { it == "外卖红包周卡" } == 2 }
        assertTrue(texts(list).contains("￥3.90"))
        // Each shows when its payment was asked for.
        assertTrue(texts(list).none { it.startsWith("1970") })

        list.getChildAt(0).findViewById<View>(R.id.contact_service).performClick()
        // Granted after the dialog opens and before tv_save is clicked, so the save runs with
        // storage permission held.
        shadowOf(app).grantPermissions(*storagePermissions.toTypedArray())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_save).performClick()
        waitFor("the saved tip") { dialogTexts().any { "已保存到手机相册" in it } }
    }

    @Test
    fun aPaidAnswerShowsTheSuccessDialog() {
        signIn()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.eg.android.AlipayGphone"
            applicationInfo = ApplicationInfo().apply { packageName = "com.eg.android.AlipayGphone" }
        })
        // With the package installed and the paid flag set, one submit has to end in both the
        // success dialog and the success toast.
        PayTask.setPaidForTest(true)
        payScreen().click(R.id.btn_submit)
        // The ?. lets the poll run before any dialog exists.
        waitFor("the success dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // R.id.g in that dialog holds the success text.
        assertEquals("支付成功", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.g).text.toString())
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyOrderListShowsTheEmptyState() {
        signIn()
        val orders = Robolectric.buildActivity(CouponOrderListActivity::class.java).setup().get()
        // The list's only text must be the empty label, so no order rows exist for this account.
        waitFor("the empty state") { texts(orders.findViewById(R.id.recycler_view)) == listOf("暂无订单") }
    }
}
