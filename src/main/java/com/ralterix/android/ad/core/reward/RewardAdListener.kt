/*
 * Relays one rewarded-video ad's interaction events to a RewardRenderCallback and to reporting.
 * onAdShow reports the mediation eCPM, adds the overlay through the renderer and signals onShow.
 * Reward arrivals only set a flag, and onAdClose removes the overlay and turns that flag into
 * onReward or onRewardError(0). A playback error shows a toast and reports -2 at once.
 * RewardAdRenderer.showRewardVideo creates a new instance for each showing, so the flag never
 * carries over between ads.
 */
package com.ralterix.android.ad.core.reward

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.ad.core.RewardRenderCallback
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.utils.AdLog

class RewardAdListener(
    private val ad: TTRewardVideoAd,
    private val renderer: RewardAdRenderer,
    private val renderCallback: RewardRenderCallback,
    private val rewardAd: RewardAd,
): TTRewardVideoAd.RewardAdInteractionListener {
    /** Set by onRewardArrived; onAdClose reads it to pick success or failure. */
    private var rewardVerified = false

    override fun onAdShow() {
        AdLog.log("CJAdSdk.AdLoad.Reward", "RewardAd onAdShow")
        // The report is skipped when the mediation manager or its show eCPM is null, but the
        // overlay and onShow below still run.
        ad.mediationManager?.showEcpm?.let { showEcpm ->
            val firstLevelEcpmRMBFen = ReportHelper.convertEcpm(showEcpm.ecpm)
            val sdkName = showEcpm.sdkName ?: ""
            val adPositionType = ReportHelper.AdPositionType.RewardVideo
            ReportHelper.reportEcpm(sdkName, adPositionType, firstLevelEcpmRMBFen)
            // The eCPM report and the AdShowed event share one converted value, tagged with the
            // wrapping RewardAd's request id.
            ReportHelper.report(rewardAd.requestId, ReportHelper.AdEventType.AdShowed, sdkName, adPositionType, firstLevelEcpmRMBFen)
        }
        renderer.addOverlayView()
        renderCallback.onShow(rewardAd, 0, 0)
    }

    override fun onAdVideoBarClick() {}

    /**
     * The outcome is decided only when the ad closes: one valid reward arrival gives
     * onReward, otherwise onRewardError(0).
     */
    override fun onAdClose() {
        AdLog.log("CJAdSdk.AdLoad.Reward", "RewardAd onAdClose ， rewardVerified $rewardVerified")
        // The overlay added in onAdShow is removed first, whether or not a reward arrived.
        renderer.removeOverlayView()
        if (rewardVerified) {
            renderCallback.onReward()
        } else {
            renderCallback.onRewardError(0)
        }
    }

    override fun onVideoComplete() {
        AdLog.log("CJAdSdk.AdLoad.Reward", "RewardAd onVideoComplete")
    }

    override fun onVideoError() {
        AdLog.log("CJAdSdk.AdLoad.Reward", "RewardAd onVideoError")
        // The error is reported here rather than deferred to onAdClose, after a toast on the
        // renderer's host activity.
        AdLoaders.showToastOnMainThread(renderer.hostActivity, "广告加载失败，请重试~")
        renderCallback.onRewardError(-2)
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extras: Bundle?) {
        AdLog.log("CJAdSdk.AdLoad.Reward", "RewardAd onRewardArrived $isRewardValid")
        if (isRewardValid) {
            // The flag is only ever set, never cleared, so one valid arrival is enough even if a
            // later arrival is invalid.
            rewardVerified = true
        }
    }

    override fun onSkippedVideo() {
        AdLog.log("CJAdSdk.AdLoad.Reward", "RewardAd onSkippedVideo")
    }

    /**
     * Ignored, so only onRewardArrived decides whether the reward is granted.
     */
    override fun onRewardVerify(isRewardValid: Boolean, rewardType: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {}
}
