/*
 * Wraps a loaded full-screen video ad with its request id and display mode; destroy releases it
 * through the mediation manager when one exists.
 */
package com.ralterix.android.ad.core.interstitial

import android.view.View
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.ralterix.android.ad.core.Ad

class InterstitialAd(
    val ad: TTFullScreenVideoAd,
    val fullScreen: Boolean,
    override val requestId: String,
) : Ad {

    override fun getAdView(): View? = null

    override fun destroy() {
        ad.mediationManager?.destroy()
    }

}
