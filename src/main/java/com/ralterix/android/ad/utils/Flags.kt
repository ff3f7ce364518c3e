package com.ralterix.android.ad.utils

/** "1" or "0", as the ad server takes flags. */
fun Boolean.toFlagString(): String = if (this) "1" else "0"

/**
 * Wall-clock milliseconds; it jumps if the device time is changed.
 */
fun currentTime(): Long = System.currentTimeMillis()
