package com.ralterix.android.ad.core.splash

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** The launcher's splash screen: a progress bar, and the container the splash ad is shown in. */
interface SplashAd {
    /**
     * Null means there is nowhere to show an ad. The launcher then goes straight to the main
     * screen.
     */
    fun getSplashContainer(): FrameLayout?

    fun createView(context: Context): View

    fun onStart()

    fun cancelAnimator()

    fun startProgressAnimation()
}
