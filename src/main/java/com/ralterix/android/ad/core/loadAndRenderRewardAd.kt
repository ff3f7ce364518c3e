/*
 * Suspends until the loader returns for the activity, then renders a successful result as a
 * RewardAd with renderCallback. A failure is routed by its code: 200 calls onReward, and every
 * other code goes to onInvalid.
 */
package com.ralterix.android.ad.core

import android.app.Activity
import com.ralterix.android.ad.core.reward.RewardAd

internal suspend fun loadAndRenderRewardAd(
    adLoader: AdLoader,
    activity: Activity,
    renderer: AdRenderer,
    renderCallback: RenderCallback,
    onReward: () -> Unit,
    onInvalid: (code:Int) -> Unit
) {
    when (val result = adLoader.load(activity)) {
        is AdResult.Success -> {
            // Success invokes only the renderer; onReward and onInvalid are not called on this
            // path.
            result.ad.let { ad ->

                renderer.render(
                    ad as RewardAd, renderCallback
                )
            }
        }

        is AdResult.Failure -> {
            // For example, code 200 calls onReward, while code 404 calls onInvalid(404); only
            // exact equality with 200 counts as a reward.
            if (result.code == 200) {
                onReward()
            } else {
                onInvalid(result.code)
            }
        }
    }
}
