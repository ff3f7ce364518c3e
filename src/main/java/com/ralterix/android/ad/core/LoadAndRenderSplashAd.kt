/*
 * Loads a splash ad for the activity. On success, it passes the ad to onAdLoaded and then renders
 * it. On failure, only onAdFinished is called.
 */
package com.ralterix.android.ad.core

import android.app.Activity
import com.ralterix.android.ad.core.splash.LocalSplashAd

/**
 * 开屏广告"加载 → onAdLoaded → render → 失败直接 finish"模板。
 *
 * @param onAdLoaded 加载成功回调。
 * @param onAdFinished 加载失败时回调。
 */
internal suspend fun loadAndRenderAd(
    adLoader: AdLoader,
    activity: Activity,
    onAdLoaded: (LocalSplashAd) -> Unit,
    renderer: AdRenderer,
    renderCallback: RenderCallback,
    onAdFinished: () -> Unit
) {
    when (val result = adLoader.load(activity)) {
        is AdResult.Success -> {
            // The cast assumes this loader only yields LocalSplashAd; any other type throws
            // ClassCastException.
            val ad = result.ad as LocalSplashAd
            onAdLoaded(ad)
            renderer.render(ad, renderCallback)
        }
        is AdResult.Failure -> onAdFinished()
    }
}
