/*
 * Turns a distance in metres into display text with one decimal place, switching to kilometres
 * above 1000; the variants differ in unit labels and in whether non-positive input returns a fixed
 * zero string.
 */
package com.ralterix.android.takeaway.extensions

import java.text.DecimalFormat

//距离显示
fun Float.formatDistanceChinese(distance: Float): String {
    val decimalFormat = DecimalFormat("#.0")
    return if (distance > 1000) decimalFormat.format(distance / 1000) + "千米" else decimalFormat.format(distance) + "米"
}

fun Float.formatDistance(distance: Float): String {
    if (distance <= 0.0f) return "0.0m"
    val decimalFormat = DecimalFormat("#.0")
    return if (distance > 1000) decimalFormat.format(distance / 1000) + "km" else decimalFormat.format(distance) + "m"
}

fun Float.formatDistance(distance: Float, kmUnit: String, mUnit: String): String {
    if (distance <= 0.0f) return "0.0" + mUnit
    val decimalFormat = DecimalFormat("#.0")
    // Exactly 1000 stays in metres and gives "1000.0" plus mUnit, while 1500 gives "1.5" plus
    // kmUnit.
    return if (distance > 1000) decimalFormat.format(distance / 1000) + kmUnit
    else decimalFormat.format(distance) + mUnit
}
