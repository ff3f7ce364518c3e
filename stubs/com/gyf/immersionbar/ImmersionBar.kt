// Stand-in for ImmersionBar (com.gyf.immersionbar; its aar needs AndroidX): the status-bar chain, under the names the code calls.
package com.gyf.immersionbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment

class ImmersionBar private constructor(private val activity: Activity) {
    private var transparent = false
    private var darkFont = false

    /** transparentStatusBar */
    fun i0(): ImmersionBar = apply { transparent = true }

    /** statusBarDarkFont */
    fun f0(darkFont: Boolean): ImmersionBar = apply { this.darkFont = darkFont }

    fun statusBarDarkFont(darkFont: Boolean): ImmersionBar = f0(darkFont)

    /** init: applies the chosen options to the activity's window. */
    @Suppress("DEPRECATION")
    fun D() {
        val window = activity.window
        if (transparent) window.statusBarColor = Color.TRANSPARENT
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = if (darkFont) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun init() = D()

    companion object {
        @JvmStatic
        fun with(activity: Activity): ImmersionBar = ImmersionBar(activity)

        @JvmStatic
        fun with(fragment: Fragment): ImmersionBar = ImmersionBar(fragment.requireActivity())
    }
}

/** The obfuscated entry the Java code calls: `m0` is `ImmersionBar.with(Activity)`. */
object j_2 {
    @JvmStatic
    fun m0(activity: Activity): ImmersionBar = ImmersionBar.with(activity)
}
