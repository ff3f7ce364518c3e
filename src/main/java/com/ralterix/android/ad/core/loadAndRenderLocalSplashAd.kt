/*
 * Loads an ad for the activity and, on success, passes it as a LocalSplashAd to onAdLoaded before
 * rendering it; on failure only onAdFinished is called. Being private, it can be called only from
 * inside this file.
 */
package com.ralterix.android.ad.core

import android.app.Activity
import com.ralterix.android.ad.core.splash.LocalSplashAd

private suspend fun loadAndRenderLocalSplashAd(
    adLoader: AdLoader,
    activity: Activity,
    onAdLoaded: (LocalSplashAd) -> Unit,
    renderer: AdRenderer,
    renderCallback: RenderCallback,
    onAdFinished: () -> Unit
) {
    when (val result: AdResult = adLoader.load(activity)) {
        is AdResult.Success -> {
            // A non-LocalSplashAd result makes the cast throw before onAdLoaded or render runs.
            result.ad.let { ad ->
                onAdLoaded(ad as LocalSplashAd)
                renderer.render(ad, renderCallback)
            }
        }

        is AdResult.Failure -> {
            onAdFinished()
        }
    }

}
