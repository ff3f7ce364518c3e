package logging

import android.util.Log

/**
 * Debug log of a throwable, the receiver being the tag.
 */
fun String.d(t: Throwable) {
    // The stack trace is logged along with the message.
    Log.d(this, t.message, t)
}
