/*
 * Suspends on the loader for the activity. A successful ad is cast to LocalFeedAd, reported
 * through onAdLoaded and then rendered with renderCallback; a failure skips rendering and calls
 * onAdFinished.
 */
package com.ralterix.android.ad.core

import android.app.Activity
import com.ralterix.android.ad.core.feed.LocalFeedAd

internal suspend fun loadAndRenderLocalFeedAd(
    adLoader: AdLoader,
    activity: Activity,
    onAdLoaded: (LocalFeedAd) -> Unit,
    renderer: AdRenderer,
    renderCallback: RenderCallback,
    onAdFinished: () -> Unit
) {
    when (val result: AdResult = adLoader.load(activity)) {
        is AdResult.Success -> {
            // Any other ad type makes the cast throw, so neither onAdLoaded nor the renderer is
            // reached.
            result.ad.let { ad ->
                onAdLoaded(ad as LocalFeedAd)
                renderer.render(ad, renderCallback)
            }
        }

        is AdResult.Failure -> {
            onAdFinished()
        }
    }

}
