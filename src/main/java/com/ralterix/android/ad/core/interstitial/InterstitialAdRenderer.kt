/*
 * Shows a loaded full-screen video ad from an InterstitialAd and passes its life cycle on to a
 * RenderCallback. render casts the Ad and hands it to showAd. showAd shows the ad only when the
 * mediation manager reports ready, and otherwise calls onClose at once. When the ad shows, it
 * reports the shown eCPM, attaches the bid float view and calls onShow. When the ad closes, it
 * removes that view and calls onClose, so the view stays up only while the ad is on screen.
 */
package com.ralterix.android.ad.core.interstitial

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdRenderer
import com.ralterix.android.ad.core.BidFloatManager
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.repository.localcache.AdConfigCache

class InterstitialAdRenderer(private val activity: Activity) : AdRenderer {
    override fun render(ad: Ad, renderCallback: RenderCallback) {
        // The cast throws ClassCastException for any Ad that is not an InterstitialAd.
        showAd(ad as InterstitialAd, renderCallback)
    }

    private fun showAd(ad: InterstitialAd, renderCallback: RenderCallback) {
        val videoAd = ad.ad
        if (videoAd.mediationManager.isReady) {
            // The listener is registered before the show call below, so it is in place when the
            // SDK raises onAdShow.
            videoAd.setFullScreenVideoAdInteractionListener(object :
                TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    videoAd.mediationManager?.showEcpm?.run {
                        val ecpm = ReportHelper.convertEcpm(ecpm)
                        // fullScreen picks the position type used by both reports below, either
                        // Full or Interstitial.
                        val positionType = if (ad.fullScreen) {
                            ReportHelper.AdPositionType.Full
                        } else {
                            ReportHelper.AdPositionType.Interstitial
                        }
                        ReportHelper.reportEcpm(sdkName ?: "", positionType, ecpm)
                        ReportHelper.report(
                            ad.requestId,
                            ReportHelper.AdEventType.AdShowed,
                            sdkName ?: "",
                            positionType,
                            ecpm
                        )
                    }
                    BidFloatManager.attachBidView(activity, AdConfigCache.businessId, true)
                    renderCallback.onShow(ad, 0, 0)
                }

                override fun onAdVideoBarClick() {
                }

                override fun onAdClose() {
                    BidFloatManager.removeBidView(activity)
                    renderCallback.onClose(ad)
                }

                override fun onVideoComplete() {
                }

                override fun onSkippedVideo() {
                }
            })
            videoAd.showFullScreenVideoAd(activity)
        } else {
            // An ad that is not ready is treated as closed, so the caller gets onClose without
            // ever getting onShow.
            renderCallback.onClose(ad)
        }
    }
}
