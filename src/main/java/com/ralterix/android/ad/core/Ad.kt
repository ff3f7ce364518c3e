package com.ralterix.android.ad.core

import android.view.View

/**
 * One loaded ad, from the SDK or served by the ad server; the request id ties its load, show and
 * error reports together.
 */
interface Ad {
    val requestId: String

    /**
     * This can be null, as for LocalSplashAd, which has no view of its own.
     */
    fun getAdView(): View?

    fun destroy()
}
