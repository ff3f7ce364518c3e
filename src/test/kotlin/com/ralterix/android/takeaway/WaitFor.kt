package com.ralterix.android.takeaway

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until the condition holds (work on other threads posts back to it). */
fun waitFor(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
    // Uses wall-clock time: idle() runs only tasks already due and does not move Robolectric's
    // clock.
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        // After timeoutMillis without the condition, this throws IllegalStateException("timed
        // out").
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // Gives other threads time to post their results back to the main looper.
        Thread.sleep(20)
    }
}

/** One ad server for the run: the ad repository keeps the first base URL it is given. */
val adServer by lazy { server.ApiServer.start(0) }

/** Points the app's ad requests at [adServer]; each test that may load an ad does this first, whatever the order of the tests. */
fun useAdServer() = org.koin.core.context.GlobalContext.get().setProperty("adBaseUrl", "http://127.0.0.1:${adServer.port}/")

/** Lets the clock run, in steps so that network answers come in, until the condition holds. */
fun runUntil(seconds: Long, condition: () -> Boolean): Boolean {
    // Runs seconds * 10 steps of 100 ms of looper time, so 10 seconds means 100 steps. Each step
    // also sleeps 10 ms of real time.
    repeat((seconds * 10).toInt()) {
        if (condition()) return true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
    // Checked once more, so a condition met by the final step still counts.
    return condition()
}

/** The intent of the given activity when the one given starts it within the time. */
fun awaitStarted(from: Activity, cls: Class<*>, seconds: Long = 20): Intent? {
    var started: Intent? = null
    // nextStartedActivity removes the intent it returns. A started activity of another class is
    // dropped, not put back.
    runUntil(seconds) { started = shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == cls.name }; started != null }
    return started
}
