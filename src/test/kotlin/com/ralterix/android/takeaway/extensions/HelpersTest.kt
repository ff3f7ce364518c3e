/*
 * Exercises small extension helpers under Robolectric: the debounced click listener against the
 * shadow system clock, distance and time formatting, and the day-age check.
 */
package com.ralterix.android.takeaway.extensions

import android.view.View
import com.ralterix.android.utils.isOlderThanDays
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    @Test
    fun debounceDropsASecondClickInsideItsWindow() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.setDebouncedClickListener(debounceTime = 500L) { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        // Moving the Robolectric clock by exactly the 500 ms window lets the next click through,
        // so a click 500 ms after the first is not blocked.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun distanceFormats() {
        assertEquals("1.5km", 1500f.formatDistance(1500f))
        assertEquals("500.0m", 500f.formatDistance(500f))
        assertEquals("0.0m", 0f.formatDistance(0f))
        assertEquals("2.3KM", 2300f.formatDistance(2300f, "KM", "M"))
        // 1000 stays in metres while 1500 becomes 1.5 km, so the switch to kilometres happens
        // strictly above 1000; both units keep one decimal.
        assertEquals("1000.0M", 1000f.formatDistance(1000f, "KM", "M"))
        assertEquals("1.5千米", 1500f.formatDistanceChinese(1500f))
    }

    @Test
    fun timeFormats() {
        val time = parseTime("2024-03-05 08:09:10")
        assertEquals("2024-03-05 08:09:10", formatTime(time, "yyyy-MM-dd HH:mm:ss"))
        assertEquals("2024-03-05", formatTime(time, "yyyy-MM-dd"))
        // Unparsable text gives 0 instead of throwing.
        assertEquals(0L, parseTime("not a time"))
        val day = 24 * 60 * 60 * 1000L
        // Fourteen days back counts as older and thirteen does not, so the cut-off lies between
        // them.
        assertTrue(isOlderThanDays(System.currentTimeMillis() - 14 * day))
        assertFalse(isOlderThanDays(System.currentTimeMillis() - 13 * day))
    }
}
