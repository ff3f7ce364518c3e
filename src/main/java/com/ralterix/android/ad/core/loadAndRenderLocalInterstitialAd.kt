/*
 * Awaits the loader's result for the activity. On success, the ad is cast to LocalInterstitialAd,
 * passed to onAdLoaded first and then rendered with renderCallback. On failure, only onAdFinished
 * is invoked and no rendering happens.
 */
package com.ralterix.android.ad.core

import android.app.Activity
import com.ralterix.android.ad.core.interstitial.LocalInterstitialAd

internal suspend fun loadAndRenderLocalInterstitialAd(
    adLoader: AdLoader,
    activity: Activity,
    onAdLoaded: (LocalInterstitialAd) -> Unit,
    renderer: AdRenderer,
    renderCallback: RenderCallback,
    onAdFinished: () -> Unit
) {
    when (val result = adLoader.load(activity)) {
        is AdResult.Success -> {
            // The cast throws if the loaded ad is not a LocalInterstitialAd, before either
            // callback or the renderer runs.
            result.ad.let { ad ->
                onAdLoaded(ad as LocalInterstitialAd)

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
