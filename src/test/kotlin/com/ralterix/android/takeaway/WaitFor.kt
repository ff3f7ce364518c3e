package com.ralterix.android.takeaway

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds (work on other threads posts back to it). */
fun waitFor(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** One ad server for the run: the ad repository keeps the first base URL it is given. */
val adServer by lazy { server.ApiServer.start(0) }
