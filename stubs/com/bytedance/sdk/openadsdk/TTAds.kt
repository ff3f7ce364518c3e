// Stand-in for the ad SDK com.bytedance.sdk.openadsdk (not served): the loaded-ad types the code handles; no load ever succeeds here, so none is ever made.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdManager
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

interface TTNativeAd {
    val mediationManager: MediationAdManager
    fun setDislikeCallback(activity: Activity, callback: TTAdDislike.DislikeInteractionCallback)
    fun setExpressRenderListener(listener: MediationExpressRenderListener)
    fun render()
}

interface TTFeedAd : TTNativeAd {
    fun getAdView(): View
    fun destroy()
}

interface TTFullScreenVideoAd {
    val mediationManager: MediationAdManager
    fun setFullScreenVideoAdInteractionListener(listener: FullScreenVideoAdInteractionListener)
    fun showFullScreenVideoAd(activity: Activity)

    interface FullScreenVideoAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onSkippedVideo()
    }
}

interface TTRewardVideoAd {
    val mediationManager: MediationAdManager
    fun setRewardAdInteractionListener(listener: RewardAdInteractionListener)
    fun showRewardVideoAd(activity: Activity)

    interface RewardAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onVideoError()
        fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extras: Bundle?)
        fun onSkippedVideo()
        fun onRewardVerify(isRewardValid: Boolean, rewardType: Int, rewardName: String?, errorCode: Int, errorMsg: String?)
    }
}

interface TTSplashAd {
    val splashView: View
    fun setSplashInteractionListener(listener: AdInteractionListener)

    interface AdInteractionListener {
        fun onAdSkip()
        fun onAdTimeOver()
    }
}

interface TTAdDislike {
    interface DislikeInteractionCallback {
        fun onSelected(position: Int, value: String?, enforce: Boolean)
        fun onShow()
        fun onCancel()
    }
}
