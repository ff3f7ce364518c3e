/*
 * Exercises three screens. The about page shows version details and loads extra rows from a local
 * ApiServer before opening browser pages. The feedback form enables submit only when there is text
 * and closes after a success tip, and the in-app browser loads the URL and title from its intent.
 * Browser launches are checked through the shadow's queue of started activities.
 */
package com.ralterix.android.takeaway.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.takeaway.ui.activity.AboutActivity
import com.ralterix.android.takeaway.ui.activity.FeedbackActivity
import com.ralterix.android.takeaway.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ApiServer

/** About, feedback and the in-app browser, started through the app's Application. */
@RunWith(RobolectricTestRunner::class)
class AboutFeedbackBrowserTest {

    /**
     * Pops the next started intent and asserts that it targets SimpleBrowserActivity; it fails if
     * nothing was started.
     */
    private fun Activity.nextBrowser(): Intent = shadowOf(this).nextStartedActivity.also {
        assertEquals(SimpleBrowserActivity::class.java.name, it.component!!.className)
    }

    @Test
    fun aboutShowsTheVersionAndFilingItemsAndOpensTheRows() {
        val server = ApiServer.start(0)
        try {
            // Set before the activity is built, so its request for extra rows goes to the local
            // server.
            GlobalContext.get().setProperty("extraInfoBaseUrl", "http://127.0.0.1:${server.port}/")
            val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
            val binding = about.mDataBinding
            // Version name, the channel 001 and the ad SDK version, separated by spaces.
            assertEquals("v1.0.7 001 ${AdSdk.sdkVersion()}", binding.aboutText.text.toString())

            val items = binding.extraInfoLayout
            // The rows arrive asynchronously; waitFor pumps the main looper for up to 5 seconds
            // until one is added.
            waitFor(5000) { items.childCount > 0 }
            // The filing query row is expected last among the loaded rows.
            val query = items.getChildAt(items.childCount - 1) as TextView
            assertEquals("APP备案查询", query.text.toString())
            query.performClick()
            val filing = about.nextBrowser()
            assertEquals("http://127.0.0.1:${server.port}/page/filing", filing.getStringExtra("url"))
            assertEquals("APP备案查询", filing.getStringExtra("title"))

            binding.layoutThird.performClick()
            val agreement = about.nextBrowser()
            // Only the end is checked, so the host of the agreement link is not pinned, but the
            // channel query must be appended.
            assertTrue(agreement.getStringExtra("url")!!.endsWith("/page/service?channel=001"))
            assertEquals("用户协议", agreement.getStringExtra("title"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun feedbackNeedsTextThenThanksAndCloses() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java).putExtra("title", "意见反馈"))
            .setup().get()
        val binding = feedback.mDataBinding
        assertEquals("意见反馈", binding.titleBar.actionText.text.toString())
        assertFalse(binding.submitButton.isEnabled)

        binding.contentInput.setText("配送太慢")
        // The four typed characters against a limit of 500.
        assertEquals("4/500", binding.countText.text.toString())
        assertTrue(binding.submitButton.isEnabled)
        binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The success tip is a dialog whose content view holds a single TextView.
        val tip = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        assertEquals("提交成功", tip.text.toString())
        waitFor(5000) { feedback.isFinishing }
    }

    @Test
    fun theBrowserLoadsTheUrlItWasGiven() {
        val url = "http://127.0.0.1:8090/page/policy?channel=001"
        val browser = Robolectric.buildActivity(SimpleBrowserActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SimpleBrowserActivity::class.java)
                .putExtra("url", url).putExtra("title", "隐私政策"))
            .setup().get()
        // Robolectric's web view records the loaded URL without fetching it, so no server has to
        // run on this port.
        assertEquals(url, shadowOf(browser.mSimpleWebView).lastLoadedUrl)
        assertEquals("隐私政策", browser.mDataBinding.titleBar.actionText.text.toString())
        assertEquals(browser.mSimpleWebView, browser.mDataBinding.webViewContainer.getChildAt(0))
    }
}
