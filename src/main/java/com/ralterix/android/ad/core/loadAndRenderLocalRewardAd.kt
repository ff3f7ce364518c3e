/*
 * Awaits the loader for the activity and renders a successful result as a LocalRewardAd with
 * renderCallback. A failure is split by its code: 200 goes to onReward, and any other code is
 * passed to onInvalid.
 */
package com.ralterix.android.ad.core

import android.app.Activity
import com.ralterix.android.ad.core.reward.LocalRewardAd

internal suspend fun loadAndRenderLocalRewardAd(
    adLoader: AdLoader,
    activity: Activity,
    renderer: AdRenderer,
    renderCallback: RenderCallback,
    onReward: () -> Unit,
    onInvalid: (code:Int) -> Unit
) {
    when (val result = adLoader.load(activity)) {
        is AdResult.Success -> {
            // On success only the renderer is called; neither onReward nor onInvalid fires from
            // this function.
            result.ad.let { ad ->

                renderer.render(
                    ad as LocalRewardAd, renderCallback
                )
            }
        }

        is AdResult.Failure -> {
            // For example, code 200 calls onReward, while code 500 calls onInvalid(500); exactly
            // one of the two runs for each failure.
            if (result.code == 200) {
                onReward()
            } else {
                onInvalid(result.code)
            }
        }
    }
}
