package com.ralterix.android.ad.core

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.ralterix.android.ad.core.feed.FeedAdLoader
import com.ralterix.android.ad.core.feed.FeedAdViewRenderer
import com.ralterix.android.ad.core.feed.LocalFeedAd
import com.ralterix.android.ad.core.feed.LocalFeedAdLoader
import com.ralterix.android.ad.core.feed.LocalFeedAdRenderer
import com.ralterix.android.ad.core.interstitial.InterstitialAdRenderer
import com.ralterix.android.ad.core.interstitial.InterstitialAdRequest
import com.ralterix.android.ad.core.interstitial.LocalInterstitialAdLoader
import com.ralterix.android.ad.core.interstitial.LocalInterstitialAdRenderer
import com.ralterix.android.ad.core.reward.LocalRewardAdLoader
import com.ralterix.android.ad.core.reward.LocalRewardAdRenderer
import com.ralterix.android.ad.core.reward.RewardAdLoader
import com.ralterix.android.ad.core.reward.RewardAdRenderer
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.utils.AdLog
import com.ralterix.android.ad.utils.JumpRouter
import kotlinx.coroutines.launch

/**
 * What the app calls: each ad type is asked of the SDK first and, when it has none, of the ad
 * server's house ads; a switched-off type shows nothing.
 */
object AdLoaders {
    /**
     * The main-thread handler lets showToastOnMainThread be called from any thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** An interstitial for the screen. */
    fun requestAd(activity: Activity) = showAd(activity) {}

    /** The interstitial of a tab switch; the listener runs once it has closed or none came. */
    fun showAd(activity: Activity, tabSwitchInterAdListener: () -> Unit) =
        showInterstitial(activity, false, tabSwitchInterAdListener)

    /** The full-screen ad of a start-up workflow step; onDone runs once it has closed or none came. */
    fun runAdGate(activity: Activity, onDone: () -> Unit) = showInterstitial(activity, true, onDone)

    private fun showInterstitial(activity: Activity, fullScreen: Boolean, onDone: () -> Unit) {
        // A switched-off type still calls onDone, so the caller's flow is not held up.
        if (!AdConfigCache.insertAdOn) return onDone()
        val callback = object : RenderCallback {
            override fun onClose(ad: Ad) {
                // The ad is destroyed before onDone, so the next step never meets a live ad.
                ad.destroy()
                onDone()
            }
        }
        launch {
            // The trailing block is the fallback when the SDK gives no interstitial. The house ad
            // is tried next, and its own failure ends in onDone.
            loadAndRenderInterstitialAd(InterstitialAdRequest(fullScreen), activity, {}, InterstitialAdRenderer(activity), callback) {
                launch {
                    loadAndRenderLocalInterstitialAd(LocalInterstitialAdLoader(), activity, {}, LocalInterstitialAdRenderer(activity), callback, onDone)
                }
            }
        }
    }

    /**
     * A reward video; successAction runs only when the ad reports the reward (or when the house
     * video's turn is skipped, which counts as rewarded).
     */
    fun startRewardAd(activity: Activity, successAction: () -> Unit) {
        // With reward ads switched off, the action runs as if the reward had been granted.
        if (!AdConfigCache.rewardAdOn) return successAction()
        val callback = object : RewardRenderCallback {
            override fun onReward() = successAction()

            override fun onRewardError(code: Int) {
                // A missed reward is only logged; successAction does not run.
                AdLog.info("CJAdSdk.AdLoad.Reward", "no reward, code $code")
            }
        }
        launch {
            // successAction is passed on so a skipped house turn still counts as rewarded.
            // onRewardError handles a house video that fails.
            loadAndRenderRewardAd(RewardAdLoader(), activity, RewardAdRenderer(activity), callback, successAction) {
                launch {
                    loadAndRenderLocalRewardAd(LocalRewardAdLoader(), activity, LocalRewardAdRenderer(activity), callback, successAction, callback::onRewardError)
                }
            }
        }
    }

    /**
     * This overload uses no-op callbacks for every outcome.
     */
    fun startFeedAd(activity: Activity, container: ViewGroup) = startFeedAd(activity, container, {}, { _, _, _ -> }, {})

    /** A feed ad in the container: onAdLoaded once it is shown (with its size), onAdFailed when none came or the user closed it. */
    fun startFeedAd(
        activity: Activity,
        container: ViewGroup,
        onNoAd: () -> Unit,
        onAdLoaded: (Ad, Int, Int) -> Unit,
        onAdFailed: () -> Unit
    ) {
        if (!AdConfigCache.feedAdOn) return onNoAd()
        val callback = feedCallback(activity, onAdLoaded, onAdFailed)
        // Before layout, the container's width is 0, so the screen width is used. For example, an
        // unmeasured container on a 1080-px-wide screen requests 1080.
        val width = container.width.takeIf { it > 0 } ?: activity.resources.displayMetrics.widthPixels
        launch {
            // The SDK feed ad is tried first. On any Failure the house feed ad follows, and its
            // failure ends in onAdFailed.
            when (val result = FeedAdLoader(width).load(activity)) {
                is AdResult.Success -> FeedAdViewRenderer(activity, container).render(result.ad, callback)
                is AdResult.Failure -> loadAndRenderLocalFeedAd(
                    LocalFeedAdLoader(), activity, {}, LocalFeedAdRenderer(activity, container), callback, onAdFailed
                )
            }
        }
    }

    /** Shows a feed ad loaded before (again, e.g. in a recycled list row); adClosed runs when the user closes it. */
    fun renderFeedAd(activity: Activity, container: ViewGroup, ad: Ad, adClosed: () -> Unit) {
        // The renderer must match the ad's kind: house ads are LocalFeedAd, everything else is an
        // SDK ad.
        val renderer = if (ad is LocalFeedAd) LocalFeedAdRenderer(activity, container) else FeedAdViewRenderer(activity, container)
        // The ad was loaded before, so no load callback is wanted on this re-render.
        renderer.render(ad, feedCallback(activity, { _, _, _ -> }, adClosed))
    }

    private fun feedCallback(activity: Activity, onAdLoaded: (Ad, Int, Int) -> Unit, adClosed: () -> Unit) =
        object : RenderCallback {
            override fun onRenderSize(ad: Ad, width: Int, height: Int) = onAdLoaded(ad, width, height)

            override fun onAdClick(ad: Ad) {
                // Only house feed ads are routed to their landing target here. For other ads this
                // callback does nothing.
                if (ad is LocalFeedAd) JumpRouter.jump(activity, ad.bean.jump_type.orEmpty(), ad.bean.jump_url.orEmpty())
            }

            // Close, dislike and render failure all end the same way: the slot counts as closed.
            override fun onClose(ad: Ad) = adClosed()

            override fun onDislike(ad: Ad) = adClosed()

            override fun onRenderFail(code: Int, message: String?) = adClosed()
        }

    /** A banner: the feed ad in the given container. */
    fun loadBanner(activity: Activity, container: ViewGroup) = startFeedAd(activity, container)

    /** A banner at the bottom of the screen. */
    fun showBannerAd(activity: Activity) {
        val banner = FrameLayout(activity)
        // Each call adds a new banner container at the bottom of the content view; earlier ones
        // stay.
        activity.findViewById<FrameLayout>(android.R.id.content).addView(
            banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )
        loadBanner(activity, banner)
    }

    fun showToastOnMainThread(context: Context, message: String) {
        mainHandler.post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }

    private fun launch(block: suspend () -> Unit) {
        // Everything runs on AdSdk's MainScope, on the main thread and not bound to the activity.
        AdSdk.coroutineScope().launch { block() }
    }
}
