package com.ralterix.android.ad

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ralterix.android.ad.activity.LocalInsertAdActivity
import com.ralterix.android.ad.activity.LocalRewardActivity
import com.ralterix.android.ad.core.AdConfig
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.core.CodeIds
import com.ralterix.android.ad.core.R
import com.ralterix.android.ad.core.feed.LocalFeedAd
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.sysinfo.CpuDataNativeProvider
import com.ralterix.android.takeaway.ui.LauncherActivity
import com.ralterix.android.takeaway.ui.MainActivity
import com.ralterix.android.takeaway.adServer
import com.ralterix.android.takeaway.useAdServer
import app.main.SplashView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.net.ServerSocket
import java.time.Duration

/** The ad jobs against the stand-in SDK (no fill) and the stand-in ad server. */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Reports from earlier tests are dropped so that they cannot match this test's waits.
        adServer.reports.clear()
        // The SDK is pointed at the local server before init, so that init's calls reach it.
        useAdServer()
        AdSdk.init(app, AdConfig(CodeIds("feed", "full", "insert", "reward", "splash"), "001", false, { null }, { SplashView() }))
    }

    /** Activities left resumed are closed, so that the app's foreground state starts the next test anew. */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(cls, intent).setup().also { controllers += it }

    /** A launch's ad start ends within its test (its last reports), so that it sends nothing into the next one. */
    @After
    fun stop() {
        // Reports exist only when consent was given; otherwise nothing started sending.
        if (AdLocalCache.isPrivacyAgree) awaitStartReports()
        // Activities a test has already paused or destroyed are left alone.
        controllers.filter { (it.get() as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.RESUMED }
            .forEach { it.pause().stop().destroy() }
    }

    private fun <T : Any> await(what: String, get: () -> T?): T {
        // Up to 400 rounds of 25 ms, about 10 seconds. Each round first drains the main looper so
        // posted work runs.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
        // fail always throws. This line only ends the block without a value.
        throw AssertionError()
    }

    private fun report(path: String, match: (Map<String, String>) -> Boolean = { true }) =
        await(path) { synchronized(adServer) { adServer.reports.lastOrNull { it.first == path && match(it.second) }?.second } }

    /** The start reports of this test's device (its oaid), with its business id: the last steps of AdSdk.start. */
    private fun awaitStartReports() = listOf(
        report("/report/behavior") { it["eventType"] == "2" && it["oaid"] == AdLocalCache.oaid },
        report("/report/sysInfo") { it["oaid"] == AdLocalCache.oaid && it["businessId"] == AdConfigCache.businessId }
    )

    private fun startedActivity(from: Activity, cls: Class<*>) =
        await(cls.simpleName) { shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == cls.name } }

    @Test
    fun reportsReachTheServerWithWhatTheCodeSends() {
        // AdSdk.start sends nothing before consent.
        AdLocalCache.isPrivacyAgree = true
        AdSdk.start()
        // The switches bring the business id; then the launch report (plan 0 for a low splash cpm)
        // brings the active and system-info reports. (A start left running by an earlier test may
        // send this device's reports too, before its business id is known.)
        await("business id") { AdConfigCache.businessId.ifEmpty { null } }
        val (_, sysInfo) = awaitStartReports()
        assertEquals(AdConfigCache.businessId, sysInfo["businessId"])
        assertEquals(CpuDataNativeProvider.cpuName, sysInfo["cpuName"])
        // None of the su paths exist under Robolectric.
        assertEquals("0", sysInfo["isRooted"])

        // CPM reports add up; the one that reaches the launch config's cpmComplete (100) brings the access report.
        ReportHelper.reportEcpm("pangle", ReportHelper.AdPositionType.Feed, ReportHelper.convertEcpm("60.5"))
        assertEquals("60", report("/report/cpm") { it["oaid"] == AdLocalCache.oaid }["cpm"])
        ReportHelper.reportEcpm("pangle", ReportHelper.AdPositionType.RewardVideo, 50)
        assertEquals("110", report("/report/behavior") { it["eventType"] == "4" && it["oaid"] == AdLocalCache.oaid }["totalCpm"])

        ReportHelper.report("req-1", ReportHelper.AdEventType.AdShowed, "pangle", ReportHelper.AdPositionType.Interstitial, 60)
        val event = report("/report/adEvent") { it["requestId"] == "req-1" }
        // AdShowed is sent as eventType 2, and Interstitial as position 3.
        assertEquals(listOf("2", "3", "60", "pangle"), listOf(event["eventType"], event["adPosition"], event["cpm"], event["adNetworkPlatformId"]))
        // Every SDK no fill is reported as an ad error.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With no fill, the gate reports the error and falls back to the house insert ad.
        AdLoaders.runAdGate(host) {}
        assertEquals("20001", report("/report/adEvent") { it["eventType"] == "3" && it["oaid"] == AdLocalCache.oaid }["errorCode"])
        startedActivity(host, LocalInsertAdActivity::class.java)
    }

    /** A launch after the consent: the SDK's splash has no fill, so the house splash shows. */
    private fun launchToHouseSplash(): Pair<LauncherActivity, FrameLayout> {
        AdLocalCache.isPrivacyAgree = true
        // The launcher's progress animation would move the clock while the test waits for the server.
        ShadowChoreographer.setPaused(true)
        val launcher = open(LauncherActivity::class.java).get()
        // The close button's parent is the splash layout itself.
        val splash = await("house splash") { launcher.findViewById<View?>(R.id.splash_close)?.parent as FrameLayout? }
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.splash_close).visibility)
        // Its three pictures come from the ad server.
        listOf(R.id.splash_img1, R.id.splash_img2, R.id.splash_img3).forEach { id ->
            await<BitmapDrawable>("splash picture") { splash.findViewById<ImageView>(id).drawable as? BitmapDrawable }
        }
        assertTrue(ShadowLog.getLogsForTag("CJAdSdk.AdLoad.Splash").any { it.msg.startsWith("splash ad load failed, code 20001") })
        return launcher to splash
    }

    @Test
    fun houseSplashCountsDownToTheMainScreen() {
        val (launcher, _) = launchToHouseSplash()
        // The main screen starts between 4 and 6 seconds: not at 4, but by 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(shadowOf(launcher).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun aTapOnTheHouseSplashOpensItsPageThenTheMainScreen() {
        val (launcher, splash) = launchToHouseSplash()
        splash.findViewById<View>(R.id.splash_img2).performClick()
        // The launcher shows for at least two seconds (its splash strategy 2); the clock runs in
        // steps, so that its window's first frame comes before its delayed start of the main screen.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // Robolectric hands the started activities back last first.
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
        // The second poll gives the ad page, started before the main screen.
        val page = shadowOf(launcher).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!.startsWith("http://127.0.0.1:${adServer.port}/page/"))
    }

    @Test
    fun rewardOnlyWhenTheVideoRanToItsEnd() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var rewarded = 0
        // The SDK has no fill, so the house video plays; closed early, it grants nothing.
        AdLoaders.startRewardAd(host) { rewarded++ }
        // Opened and closed at once, so the video never reaches its end.
        Robolectric.buildActivity(LocalRewardActivity::class.java, startedActivity(host, LocalRewardActivity::class.java))
            .setup().pause().stop().destroy()
        assertEquals(0, rewarded)

        AdLoaders.startRewardAd(host) { rewarded++ }
        val video = Robolectric.buildActivity(LocalRewardActivity::class.java, startedActivity(host, LocalRewardActivity::class.java)).setup()
        // 15 seconds lets the video finish, but the reward is granted only when the video closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals(0, rewarded)
        video.pause().stop().destroy()
        assertEquals(1, rewarded)
    }

    @Test
    fun houseFeedAdInAContainerGoesOnClose() {
        val host = open(ComponentActivity::class.java).get()
        val container = FrameLayout(host).also { host.setContentView(it) }
        var loaded = 0
        var gone = 0
        AdLoaders.startFeedAd(host, container, {}, { _, _, _ -> loaded++ }, { gone++ })
        val close = await("house feed ad") { container.findViewById<View?>(R.id.t) }
        assertNotNull((container.findViewById<ImageView>(R.id.r).drawable as BitmapDrawable).bitmap)
        // One second lets the loaded callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, loaded)

        close.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, container.childCount)
        // The caller is told, so a list's ad slot stays empty when bound again.
        assertEquals(1, gone)
    }

    @Test
    fun aHouseFeedAdWhosePictureFailsToDownloadEndsItsSlot() {
        val host = open(ComponentActivity::class.java).get()
        val container = FrameLayout(host).also { host.setContentView(it) }
        // The port is bound, then freed, so downloads from it are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val bean = FeedBean("http://127.0.0.1:$closedPort/img/feed-top-1.png", "http://127.0.0.1:$closedPort/img/feed-1.png", 1, "1", "")
        // On a device an uncaught exception ends the app.
        val uncaught = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions from any thread are collected instead of ending the test run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught += e } }
        try {
            var gone = 0
            AdLoaders.renderFeedAd(host, container, LocalFeedAd(bean)) { gone++ }
            await("the slot's end") { gone.takeIf { it > 0 } }
            // The extra 500 ms lets a late failure on another thread show up.
            Thread.sleep(500)
            assertEquals(0, container.childCount)
            assertEquals(emptyList<Throwable>(), synchronized(uncaught) { uncaught.toList() })
        } finally {
            // The previous handler comes back even when an assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun theBusinessIdLabelReachesAScreenOpenedBeforeItCame() {
        // The screens open while the business id is still empty.
        AdConfigCache.businessId = ""
        val first = open(Activity::class.java)
        val second = open(Activity::class.java).get()
        // Only the second screen stays open to receive the label.
        first.pause().stop().destroy()
        AdConfigCache.businessId = "654321"
        // Idling delivers the label update to the open screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("654321", second.findViewById<TextView>(R.id.k).text.toString())
    }
}
