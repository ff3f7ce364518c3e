/*
 * Starts LocalRewardActivity for a LocalRewardAd, and its events come back through
 * RewardCallbackDispatcher. With no network, it shows a toast and reports onRewardError(-99)
 * instead of launching.
 */
package com.ralterix.android.ad.core.reward

import android.app.Activity
import com.ralterix.android.ad.activity.LocalRewardActivity
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.ad.core.AdRenderer
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.core.RewardRenderCallback
import com.ralterix.android.ad.utils.NetworkUtils

class LocalRewardAdRenderer(private val activity: Activity) : AdRenderer {
    override fun render(ad: Ad, renderCallback: RenderCallback) {
        // Both casts throw if the ad is not a LocalRewardAd or the callback is not a
        // RewardRenderCallback.
        showRewardVideo(ad as LocalRewardAd, renderCallback as RewardRenderCallback)
    }

    private fun showRewardVideo(ad: LocalRewardAd, renderCallback: RewardRenderCallback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            AdLoaders.showToastOnMainThread(activity, "当前网络状态不佳")
            renderCallback.onRewardError(-99)
            return
        }

        // The callback is stored in the shared dispatcher before the launch. The dispatcher holds
        // only one callback, so a later render replaces this one.
        RewardCallbackDispatcher.renderCallback = renderCallback
        LocalRewardActivity.launch(activity, ad.adBean)
    }
}
