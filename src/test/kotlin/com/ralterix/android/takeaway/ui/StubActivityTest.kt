/*
 * Tests StubActivity, which picks the fragment to show from the class name in its "clazz" extra. A
 * tip button in MoneySavingTipsFragment is followed to the Intent it starts, and that Intent is
 * then hosted in a second StubActivity, because the shadow's nextStartedActivity only records the
 * Intent and does not launch it. An unknown class name has to leave the container empty without
 * finishing the activity.
 */
package com.ralterix.android.takeaway.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.useAdServer
import com.ralterix.android.takeaway.ui.activity.StubActivity
import com.ralterix.android.takeaway.ui.fragment.MoneySavingTipsDetailFragment
import com.ralterix.android.takeaway.ui.fragment.MoneySavingTipsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** StubActivity hosting the money-saving tip articles by class name. */
@RunWith(RobolectricTestRunner::class)
class StubActivityTest {
    private fun host(intent: Intent): StubActivity {
        useAdServer()
        return Robolectric.buildActivity(StubActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun host(clazz: String) =
        host(Intent(RuntimeEnvironment.getApplication(), StubActivity::class.java).putExtra("clazz", clazz))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Collects the text of every TextView under a view, depth first, so an assertion can find a
     * title without knowing its id.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun aTipButtonOpensItsArticleInStubActivityAndBackClosesIt() {
        val tips = host(MoneySavingTipsFragment::class.java.name)
        tips.findViewById<View>(R.id.j).performClick()
        val started = shadowOf(tips).nextStartedActivity
        assertEquals(MoneySavingTipsDetailFragment::class.java.name, started.getStringExtra("clazz"))
        // The default of -1 makes a missing "type" extra fail this equality instead of passing as
        // some other number.
        assertEquals(1, started.getIntExtra("type", -1))

        val article = host(started)
        assertTrue(article.findViewById<View>(R.id.fragment_container).texts().contains("饿了么点餐省钱攻略"))
        // The back click only counts once the main looper has run what it queued, hence idle
        // before isFinishing.
        article.findViewById<View>(R.id.btn_back).performClick()
        idle()
        assertTrue(article.isFinishing)
    }

    @Test
    fun anUnknownClassNameShowsAnEmptyFragment() {
        val activity = host("com.ralterix.android.takeaway.ui.fragment.NoSuchFragment")
        // A childCount of 0 shows that no fragment view was added for the unknown name.
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.fragment_container).childCount)
        assertFalse(activity.isFinishing)
    }
}
