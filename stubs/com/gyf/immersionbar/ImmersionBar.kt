// Stand-in for ImmersionBar (com.gyf.immersionbar; its aar needs AndroidX): the status-bar chain the code calls.
package com.gyf.immersionbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment

class ImmersionBar private constructor(private val activity: Activity) {
    private var transparent = false
    private var darkFont = false

    fun transparentStatusBar(): ImmersionBar = apply { transparent = true }

    fun statusBarDarkFont(darkFont: Boolean): ImmersionBar = apply { this.darkFont = darkFont }

    /** Applies the chosen options to the activity's window. */
    @Suppress("DEPRECATION")
    fun init() {
        val window = activity.window
        if (transparent) window.statusBarColor = Color.TRANSPARENT
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = if (darkFont) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): ImmersionBar = ImmersionBar(activity)

        @JvmStatic
        fun with(fragment: Fragment): ImmersionBar = ImmersionBar(fragment.requireActivity())
    }
}
