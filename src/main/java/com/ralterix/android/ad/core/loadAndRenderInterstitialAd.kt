/*
 * Suspends until the loader returns a result for the activity. On success, the ad is cast to
 * InterstitialAd, handed to onAdLoaded and then rendered with renderCallback. On failure, nothing
 * is rendered and only onAdFinished runs.
 */
package com.ralterix.android.ad.core

import android.app.Activity
import com.ralterix.android.ad.core.interstitial.InterstitialAd

internal suspend fun loadAndRenderInterstitialAd(
    adLoader: AdLoader,
    activity: Activity,
    onAdLoaded: (InterstitialAd) -> Unit,
    renderer: AdRenderer,
    renderCallback: RenderCallback,
    onAdFinished: () -> Unit
) {
    when (val result = adLoader.load(activity)) {
        is AdResult.Success -> {
            // If the loader yields an ad that is not an InterstitialAd, the cast throws before
            // onAdLoaded or render runs; otherwise the caller receives the ad before render is
            // called.
            result.ad.let { ad ->
                onAdLoaded(ad as InterstitialAd)

                renderer.render(
                    ad, renderCallback
                )
            }
        }

        is AdResult.Failure -> {
            onAdFinished()
        }
    }

}
