// Stand-in for the ad SDK com.bytedance.sdk.openadsdk (not served): there is no ad network here, so every load reports no fill through the listener's onError, on the main thread.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

object TTAdSdk {
    private val adManager = TTAdManager()

    @JvmStatic
    fun getAdManager(): TTAdManager = adManager
}

class TTAdManager internal constructor() {
    fun createAdNative(context: Context): TTAdNative = TTAdNative()
}

class TTAdNative internal constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun loadFullScreenVideoAd(slot: AdSlot, listener: FullScreenVideoAdListener) {
        mainHandler.post { listener.onError(NO_FILL, noFill(slot)) }
    }

    fun loadFeedAd(slot: AdSlot, listener: FeedAdListener) {
        mainHandler.post { listener.onError(NO_FILL, noFill(slot)) }
    }

    fun loadRewardVideoAd(slot: AdSlot, listener: RewardVideoAdListener) {
        mainHandler.post { listener.onError(NO_FILL, noFill(slot)) }
    }

    /**
     * The timeout is ignored and the error is posted at once, whereas the real SDK waits up to
     * that long for a splash ad.
     */
    fun loadSplashAd(slot: AdSlot, listener: SplashAdListener, timeoutMillis: Int) {
        mainHandler.post { listener.onError(NO_FILL, noFill(slot)) }
    }

    private fun noFill(slot: AdSlot) = "no fill for code id ${slot.codeId}"

    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd)
        fun onFullScreenVideoCached()
        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd)
    }

    interface FeedAdListener {
        fun onError(code: Int, message: String?)
        fun onFeedAdLoad(ads: List<TTFeedAd>?)
    }

    interface SplashAdListener {
        fun onError(code: Int, message: String?)
        fun onSplashAdLoad(ad: TTSplashAd)
    }

    interface RewardVideoAdListener {
        fun onError(code: Int, message: String)
        fun onRewardVideoAdLoad(ad: TTRewardVideoAd)
        fun onRewardVideoCached()
        fun onRewardVideoCached(ad: TTRewardVideoAd?)
    }

    private companion object {
        const val NO_FILL = 20001
    }
}

class AdSlot private constructor(val codeId: String?) {
    class Builder {
        private var codeId: String? = null

        fun setCodeId(codeId: String): Builder = apply { this.codeId = codeId }

        /**
         * Orientation, mediation options, sizes and ad count are all dropped, so only the code id
         * reaches the built slot, unlike the real builder, which keeps them.
         */
        fun setOrientation(orientation: Int): Builder = this

        fun setMediationAdSlot(mediationAdSlot: MediationAdSlot): Builder = this

        fun setExpressViewAcceptedSize(widthDp: Float, heightDp: Float): Builder = this

        fun setImageAcceptedSize(widthPx: Int, heightPx: Int): Builder = this

        fun setAdCount(count: Int): Builder = this

        fun build(): AdSlot = AdSlot(codeId)
    }
}

object TTAdConstant {
    const val VERTICAL = 1
}
