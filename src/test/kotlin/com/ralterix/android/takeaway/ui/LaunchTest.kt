package com.ralterix.android.takeaway.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.amap.api.maps.MapsInitializer
import com.ralterix.android.ad.activity.LocalInsertAdActivity
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.adServer
import com.ralterix.android.takeaway.awaitStarted
import com.ralterix.android.takeaway.runUntil
import com.ralterix.android.takeaway.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The launch from the launcher icon to the main screen, with the stand-in server. The README's
 * start command runs this class; it prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Before
    fun pointTheAppAtTheServer() {
        // Both base URLs point at the one adServer. Its lazy start happens here, before any screen
        // loads an ad.
        listOf("baseUrl", "adBaseUrl").forEach { GlobalContext.get().setProperty(it, "http://127.0.0.1:${adServer.port}/") }
    }

    /** Set by the tests whose launch starts the ad library (after the consent). */
    private var adStarted = false

    /** The ad start goes on after the main screen opens; its last report ends it within its own test. */
    @After
    fun finishTheAdStart() {
        // The sysInfo report carrying the cached oaid ends the ad start. Waiting for it keeps the
        // start's requests out of the next test. Reports are read under the server's lock.
        if (adStarted) waitFor { synchronized(adServer) { adServer.reports.any { it.first == "/report/sysInfo" && it.second["oaid"] == AdLocalCache.oaid } } }
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view contributes nothing, children included, and blank texts are dropped.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun printScreen(name: String, view: View) = println("Screen: $name ${texts(view)}")

    /** Closes the interstitial the main screen starts, if one comes; true when one came. */
    private fun closeInterstitial(main: Activity, seconds: Long = 3): Boolean {
        // When no interstitial starts within the time, this returns false.
        val ad = awaitStarted(main, LocalInsertAdActivity::class.java, seconds) ?: return false
        // Runs the ad screen through to destroy, then idles so the main screen can react to its
        // closing.
        Robolectric.buildActivity(LocalInsertAdActivity::class.java, ad).setup().pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }

    /** The main screen after the consent, its start-up interstitials closed. */
    private fun openMain(): ActivityController<MainActivity> {
        // Consent is set directly, so no privacy dialog is shown.
        AdLocalCache.isPrivacyAgree = true
        // Each closeInterstitial waits up to 3 s, and the sequence ends at the first false.
        // Exactly two must come, and a third wait must find none.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The start-up workflow shows its two interstitials, one after the other.
        assertEquals(2, generateSequence { closeInterstitial(main.get()).takeIf { it } }.count())
        return main
    }

    @Test
    fun firstLaunchAsksConsentThenReachesTheMainScreenWithItsTabs() {
        // This launch starts the ad library, so @After waits for its last report.
        adStarted = true
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        printScreen("launcher, privacy dialog", dialog.window!!.decorView)
        dialog.findViewById<View>(R.id.sll_agree).performClick()
        // One second of looper time lets the dialog close and the steps after consent run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(dialog.isShowing)
        // Agreeing sets both the ad library's flag and the map SDK's consent.
        assertTrue(AdLocalCache.isPrivacyAgree && MapsInitializer.privacyAgreed)

        // The SDK's splash has no fill, so the house splash from the ad server shows.
        assertTrue(runUntil(10) { launcher.findViewById<View?>(com.ralterix.android.ad.core.R.id.splash_close) != null })
        printScreen("launcher, house splash", launcher.window.decorView)
        // The launcher starts the main screen and finishes itself.
        val main = awaitStarted(launcher, MainActivity::class.java)!!
        assertTrue(launcher.isFinishing)

        // The main screen is built from the very intent the launcher started.
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        printScreen("main", activity.window.decorView)
        // The business id from the ad switches is the screen's label.
        assertEquals(AdConfigCache.businessId, activity.findViewById<TextView>(com.ralterix.android.ad.core.R.id.k).text.toString())
        assertEquals(listOf("生活权益", "附近美食", "省钱记录", "我的"), texts(activity.mDataBinding.tabLayout))
    }

    @Test
    fun disagreeGoesNoFurther() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Disagreeing finishes the launcher without starting anything.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.stv_disagree).performClick()
        assertTrue(launcher.isFinishing)
        // Waits 3 s, so a main screen started late would still be caught.
        assertNull(awaitStarted(launcher, MainActivity::class.java, 3))
        assertFalse(AdLocalCache.isPrivacyAgree)
    }

    @Test
    fun aSecondLaunchSkipsTheDialog() {
        adStarted = true
        AdLocalCache.isPrivacyAgree = true
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // On a second launch no dialog is created at all.
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(awaitStarted(launcher, MainActivity::class.java) != null)
    }

    @Test
    fun eachTabShowsItsFragment() {
        val main = openMain().get()
        // A view that only the tab's fragment has: nearby food, savings records, mine, the coupon list.
        listOf(R.id.locationCity, R.id.t1, R.id.u0, R.id.banner).forEachIndexed { i, fragmentView ->
            val tab = (i + 1) % 4
            // Tabs are visited as 1, 2, 3 and then (3 + 1) % 4 = 0, the first tab, which holds the
            // banner.
            main.mDataBinding.tabLayout.getChildAt(tab).performClick()
            // A tab switch may start an interstitial, which is closed after at most 1 s.
            closeInterstitial(main, 1)
            assertEquals(tab, main.mDataBinding.viewPager.currentItem)
            val pager = main.mDataBinding.viewPager
            // Exactly one page in the pager is visible.
            val page = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.visibility == View.VISIBLE }
            assertTrue(page.findViewById<View?>(fragmentView) != null)
            assertTrue(main.mDataBinding.tabLayout.getChildAt(tab).findViewById<View>(R.id.tab_icon).isSelected)
        }
    }

    @Test
    fun aTabSwitchShowsTheInterstitialAtMostOncePerTab() {
        val main = openMain()
        // Returns whether the switch started an interstitial. That interstitial is closed.
        fun switchTo(tab: Int): Boolean {
            main.get().mDataBinding.tabLayout.getChildAt(tab).performClick()
            return closeInterstitial(main.get())
        }
        // The first tab, shown at start, has no ad; the others have one on their first switch only.
        assertEquals(listOf(true, true, false, false), listOf(switchTo(1), switchTo(2), switchTo(1), switchTo(0)))

        // Back from the background, every tab but the current one shows its ad again.
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.start().resume()
        // Tab 1 shows its ad again. Tab 0, current again, shows none.
        assertEquals(listOf(true, false), listOf(switchTo(1), switchTo(0)))
    }
}
