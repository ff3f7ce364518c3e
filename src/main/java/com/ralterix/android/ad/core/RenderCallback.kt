package com.ralterix.android.ad.core

/**
 * Events of one shown ad; each has an empty default, so a caller overrides only what it needs.
 */
interface RenderCallback {
    /**
     * width and height can be 0 when the ad has no measured size, as with the house reward video.
     */
    fun onShow(ad: Ad, width: Int, height: Int) {}

    fun onClose(ad: Ad) {}

    fun onAdClick(ad: Ad) {}

    fun onDislike(ad: Ad) {}

    /**
     * Feed ads report their shown size here; startFeedAd turns it into onAdLoaded.
     */
    fun onRenderSize(ad: Ad, width: Int, height: Int) {}

    fun onRenderFail(code: Int, message: String?) {}

    fun onError(code: Int, message: String?) {}

    fun onReady(ad: Ad) {}
}

/**
 * A reward video's outcome: onReward once the ad reports the reward earned, onRewardError when it
 * ends without one.
 */
interface RewardRenderCallback : RenderCallback {
    /**
     * These default to doing nothing, like RenderCallback's events.
     */
    fun onReward() {}

    fun onRewardError(code: Int) {}
}
