/*
 * Pixel and view helpers for ad layouts: status-bar height, dp/px conversion from the system
 * display density, detaching a view, and full-width sizing.
 */
package com.ralterix.android.ad.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

object ScreenUtils {
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(activity: Activity): Int {
        // Reads the platform's own status_bar_height dimension; when the id is not found, 0 is
        // returned.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Adding 0.5 rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * No rounding here; the result keeps its fraction.
     */
    fun pxToDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density

    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** Full width of its container, its own height. */
    fun fitView(view: View) {
        // Replaces the params with plain ViewGroup.LayoutParams, dropping any margins set before.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
