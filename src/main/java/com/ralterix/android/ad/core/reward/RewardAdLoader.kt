/*
 * Loads a rewarded video through the TTAdSdk mediation layer and turns the callback-based load
 * into a suspending call that returns an AdResult. load shows a loading toast, builds the slot
 * with buildAdSlot and suspends until the listener resumes it. Only two callbacks resume it.
 * onError resumes with a failure, and onRewardVideoCached resumes with either a RewardAd or a
 * failure when the ad is null. Load errors and cached ads that have an eCPM are reported under one
 * requestId.
 */
package com.ralterix.android.ad.core.reward

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.ad.core.AdResult
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.utils.AdLog
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RewardAdLoader : AdLoader {

    override suspend fun load(activity: Activity): AdResult {
        // A fresh UUID links the load, error and loaded reports for one request. RewardAd
        // keeps the same id.
        val requestId = UUID.randomUUID().toString()
        AdLog.info(
            "CJAdSdk.AdLoad.Reward",
            "start to load reward ad, requestId $requestId."
        )
        AdLoaders.showToastOnMainThread(activity, "加载中，请稍后~")
        // suspendCoroutine waits until a listener method calls resume, and resuming a second time
        // throws IllegalStateException. If neither onError nor onRewardVideoCached(ad) fires, the
        // call stays suspended.
        return suspendCoroutine { continuation ->
            TTAdSdk.getAdManager().createAdNative(activity)
                .loadRewardVideoAd(buildAdSlot(), object : TTAdNative.RewardVideoAdListener {
                    override fun onError(code: Int, message: String) {
                        AdLog.error(
                            "CJAdSdk.AdLoad.Reward",
                            "reward ad load failed, requestId $requestId , code $code, message $message."
                        )
                        AdLoaders.showToastOnMainThread(activity, "广告加载失败，请重试~")
                        // Reports AdError with the SDK error code turned into text, and passes no
                        // sdk name or eCPM.
                        ReportHelper.report(
                            requestId,
                            ReportHelper.AdEventType.AdError,
                            positionType = ReportHelper.AdPositionType.RewardVideo,
                            errorCode = code.toString()
                        )
                        // The SDK message is kept, but the SDK code is replaced by -6.
                        continuation.resume(AdResult.Failure(-6, message))
                    }

                    // A finished load is only logged. The result waits for the cached callback
                    // below.
                    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                        AdLog.info(
                            "CJAdSdk.AdLoad.Reward",
                            "reward ad load success, requestId $requestId."
                        )
                    }

                    // This overload with no arguments does nothing. Only the overload that carries
                    // the ad resumes the call.
                    override fun onRewardVideoCached() {
                    }

                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                        if (ad != null) {
                            AdLog.info(
                                "CJAdSdk.AdLoad.Reward",
                                "reward video cached, requestId $requestId."
                            )

                            // bestEcpm may be null. In that case AdLoaded is not reported, but the
                            // ad is still returned.
                            ad.mediationManager?.bestEcpm?.run {
                                ReportHelper.report(
                                    requestId,
                                    ReportHelper.AdEventType.AdLoaded,
                                    sdkName ?: "",
                                    positionType = ReportHelper.AdPositionType.RewardVideo,
                                    ReportHelper.convertEcpm(ecpm)
                                )
                            }

                            continuation.resume(
                                AdResult.Success(RewardAd(ad, requestId))
                            )
                        } else {
                            // A null ad gets the same toast and code -6 as a load error, but no
                            // AdError report is sent.
                            AdLoaders.showToastOnMainThread(activity, "广告加载失败，请重试~")
                            AdLog.error(
                                "CJAdSdk.AdLoad.Reward",
                                "reward video cached, requestId $requestId , but ad is null."
                            )
                            continuation.resume(
                                AdResult.Failure(-6, "reward ad is null.")
                            )
                        }
                    }
                })
        }
    }

    companion object {
        /**
         * Every load uses the rewardIdKuai code id from AdSdk.config and a vertical orientation.
         * The mediation slot has sound on at full volume and bid notification enabled.
         */
        private fun buildAdSlot(): AdSlot {
            return AdSlot.Builder()
                .setCodeId(AdSdk.config.codeIds.rewardIdKuai)
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(false).setVolume(1.0f).setBidNotify(true).build()
                )
                .build()
        }
    }
}
