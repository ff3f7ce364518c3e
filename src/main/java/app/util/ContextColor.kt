/*
 * Resolves a color resource id to its packed color int through Context.getColor.
 */
package app.util

import android.content.Context

fun Context.getColorValue(colorRes: Int): Int {
    return this.getColor(colorRes)
}
