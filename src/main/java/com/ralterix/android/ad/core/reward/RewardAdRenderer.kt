/*
 * Shows a loaded rewarded-video ad on its host activity and manages a custom overlay shown over
 * the screen while the ad plays. render narrows the ad and callback types, then showRewardVideo
 * starts playback with a fresh RewardAdListener only when the mediation manager reports ready.
 * Otherwise it shows a toast and reports -1. The listener calls addOverlayView on show and
 * removeOverlayView on close. Both methods find the overlay through the id R.id.reward_overlay in
 * the content frame of AdSdk.currentActivity().
 */
package com.ralterix.android.ad.core.reward

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.ad.core.AdRenderer
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.core.R
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.core.RewardRenderCallback
import com.ralterix.android.ad.utils.AdLog

class RewardAdRenderer(val hostActivity: Activity): AdRenderer {

    override fun render(ad: Ad, renderCallback: RenderCallback) {
        // Both casts throw ClassCastException for any other ad or callback type, so this renderer
        // only accepts a RewardAd paired with a RewardRenderCallback.
        ad as RewardAd
        renderCallback as RewardRenderCallback
        showRewardVideo(ad, renderCallback)
    }

    fun addOverlayView() {
        // The overlay goes into AdSdk.currentActivity(), which can differ from hostActivity whose
        // inflater builds it; nothing is added without a current activity or a configured overlay
        // provider.
        val currentActivity = AdSdk.currentActivity() ?: return
        val overlayViewFactory = AdSdk.config.rewardOverlayProvider() ?: return
        val overlayView = overlayViewFactory.createView(LayoutInflater.from(hostActivity))
        overlayViewFactory.bindView(overlayView)
        // This fixed id is how removeOverlayView finds the view again later.
        overlayView.id = R.id.reward_overlay
        val screenContainer = currentActivity.window.decorView
            .findViewById<FrameLayout>(android.R.id.content)
        screenContainer.addView(overlayView)
    }

    fun removeOverlayView() {
        val currentActivity = AdSdk.currentActivity() ?: return
        val screenContainer = currentActivity.window.decorView
            .findViewById<FrameLayout>(android.R.id.content)
        // Does nothing when no overlay is present, so a close without a prior add leaves the
        // screen unchanged.
        val overlayView = screenContainer.findViewById<View>(R.id.reward_overlay) ?: return
        screenContainer.removeView(overlayView)
    }

    fun showRewardVideo(ad: RewardAd, renderCallback: RewardRenderCallback) {
        val rewardAd = ad.nativeAd

        if (rewardAd.mediationManager.isReady) {
            // The listener is set before showRewardVideoAd so that the show and close events of
            // this playback reach it.
            rewardAd.setRewardAdInteractionListener(RewardAdListener(rewardAd, this, renderCallback, ad))
            rewardAd.showRewardVideoAd(hostActivity)
        } else {
            AdLoaders.showToastOnMainThread(hostActivity, "广告加载失败，请重试~")
            AdLog.log("CJAdSdk.AdLoad.Reward", "RewardAd is not ready to show, skip.")
            renderCallback.onRewardError(-1)
        }
    }
}
