/*
 * Robolectric tests that open SaveRecordFragment inside StubActivity by passing its class name in
 * the "clazz" extra, then add through a dialog, read the rows of R0 and delete in long-press mode.
 * Every click is followed by idle so that work queued on the main looper has run before anything
 * is asserted. What was saved is checked through the LocalDataCache taken from Koin's
 * GlobalContext, which is read with loadRecords and also seeded before the fragment opens.
 */
package com.ralterix.android.takeaway.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.useAdServer
import com.ralterix.android.takeaway.cache.LocalDataCache
import com.ralterix.android.takeaway.entity.SaveRecordEntity
import com.ralterix.android.takeaway.ui.activity.StubActivity
import com.ralterix.android.takeaway.ui.fragment.SaveRecordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The savings-records tab, hosted by StubActivity as the app starts it, over the records kept per user. */
@RunWith(RobolectricTestRunner::class)
class SaveRecordTest {
    /**
     * Each call builds a new StubActivity, so a second call sees only what the first one stored,
     * never its views.
     */
    private fun openRecords(): StubActivity {
        useAdServer()
        val intent = Intent(RuntimeEnvironment.getApplication(), StubActivity::class.java)
            .putExtra("clazz", SaveRecordFragment::class.java.name)
        // setup() drives the activity to resumed; the idle afterwards lets the fragment's queued
        // work run before the caller reads views.
        return Robolectric.buildActivity(StubActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The dialog is looked up only after the click on f has been idled, because it has to be shown
     * before getLatestDialog can return it; the amount goes into B, the name into D, then h is
     * clicked and idled.
     */
    private fun addInDialog(activity: StubActivity, amount: String, name: String) {
        activity.findViewById<View>(R.id.f).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.B).setText(amount)
        dialog.findViewById<EditText>(R.id.D).setText(name)
        dialog.findViewById<View>(R.id.h).performClick()
        idle()
    }

    private fun firstRow(activity: StubActivity) = activity.findViewById<RecyclerView>(R.id.R0).getChildAt(0)

    @Test
    fun anAddedRecordIsListedAndStillThereInANewFragment() {
        // The first activity is thrown away, so the row checked below can only come from stored
        // data.
        addInDialog(openRecords(), "12.5", "午餐")

        val again = openRecords()
        // With a stored record, R0 is visible and g0 gone, the reverse of the state the
        // empty-amount test expects.
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.R0).visibility)
        assertEquals(View.GONE, again.findViewById<View>(R.id.g0).visibility)
        assertEquals("午餐", firstRow(again).findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("12.5", firstRow(again).findViewById<TextView>(R.id.tv_amount).text.toString())
    }

    @Test
    fun anEmptyAmountIsNotSaved() {
        val activity = openRecords()
        addInDialog(activity, "", "午餐")

        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast())
        // The dialog stays showing after the rejected save, and the cache stays empty, so nothing
        // was written.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.g0).visibility)
        assertTrue(GlobalContext.get().get<LocalDataCache>().loadRecords().isNullOrEmpty())
    }

    @Test
    fun deleteInEditModeRemovesTheRecord() {
        // Seeded before the activity opens so that the fragment's first load puts it at row 0.
        GlobalContext.get().get<LocalDataCache>().upsertRecord(SaveRecordEntity(1L, 3.0, 1L, "早餐"))
        val activity = openRecords()
        val row = firstRow(activity)
        // iv_delete is hidden until the long click, so deletion is reachable only through that
        // mode.
        assertEquals(View.GONE, row.findViewById<View>(R.id.iv_delete).visibility)

        row.performLongClick()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_delete).visibility)
        row.findViewById<View>(R.id.iv_delete).performClick()
        idle()

        // Deleting the only record hides R0 and shows g0, in step with the now empty cache.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.R0).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.g0).visibility)
        assertTrue(GlobalContext.get().get<LocalDataCache>().loadRecords().isNullOrEmpty())
    }
}
