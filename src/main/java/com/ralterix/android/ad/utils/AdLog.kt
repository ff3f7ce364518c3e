/*
 * Writes ad-library messages to Logcat at debug, info, warn or error level under the caller's tag.
 */
package com.ralterix.android.ad.utils

import android.util.Log

/**
 * The ad library's log, tagged "CJAdSdk.*".
 */
object AdLog {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    /**
     * Passes the throwable so its stack trace is logged with its message.
     */
    fun error(tag: String, e: Throwable) {
        Log.e(tag, e.message, e)
    }
}
