/*
 * A singleton that forwards each RewardRenderCallback event to the one callback stored in
 * renderCallback. Events are dropped while that callback is null.
 */
package com.ralterix.android.ad.core.reward

import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.RewardRenderCallback

object RewardCallbackDispatcher : RewardRenderCallback {
    var renderCallback: RewardRenderCallback? = null
    override fun onError(code: Int, message: String?) {
        renderCallback?.onError(code, message)
    }

    override fun onRewardError(code: Int) {
        renderCallback?.onRewardError(code)
    }

    override fun onReady(ad: Ad) {
        renderCallback?.onReady(ad)
    }

    override fun onShow(ad: Ad, width: Int, height: Int) {
        // Width and height are replaced with 0 before the event is forwarded.
        renderCallback?.onShow(ad, 0, 0)
    }

    override fun onClose(ad: Ad) {
        renderCallback?.onClose(ad)
    }

    override fun onReward() {
        renderCallback?.onReward()
    }
}
