/*
 * Wraps a loaded TTRewardVideoAd together with the request id from RewardAdLoader. destroy
 * releases its mediation manager, and the ad has no view.
 */
package com.ralterix.android.ad.core.reward

import android.view.View
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.ralterix.android.ad.core.Ad

class RewardAd(
    val nativeAd: TTRewardVideoAd,
    override val requestId: String
) : Ad {

    override fun getAdView(): View? {
        return null
    }

    override fun destroy() {
        nativeAd.mediationManager?.destroy()
    }
}
