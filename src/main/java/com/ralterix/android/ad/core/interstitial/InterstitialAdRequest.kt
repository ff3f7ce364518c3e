/*
 * Loads a full-screen video ad for either the full-screen or the interstitial placement and
 * suspends the caller until the SDK answers. The fullScreen flag picks the code id in buildSlot,
 * the log tag in load, and the report position type inside InterstitialLoadCallback. The
 * continuation is resumed from the callback on error or when the video is cached; the plain load
 * notification only logs. Success wraps the SDK ad in an InterstitialAd that carries the same
 * request id used in logs and reports.
 */
package com.ralterix.android.ad.core.interstitial

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.core.AdResult
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.utils.AdLog
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class InterstitialAdRequest(private val fullScreen: Boolean) : AdLoader {

    /**
     * Suspends until InterstitialLoadCallback resumes the continuation; each call creates a new
     * UUID as its request id.
     */
    override suspend fun load(activity: Activity): AdResult = suspendCoroutine {
        val requestId = UUID.randomUUID().toString()
        val tag = if (fullScreen) "CJAdSdk.AdLoad.Full" else "CJAdSdk.AdLoad.Insert"
        AdLog.info(tag, "start to load interstitialAd , requestId $requestId.")
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadFullScreenVideoAd(buildSlot(fullScreen), InterstitialLoadCallback(tag, requestId, this, it))
    }

    companion object {
        private fun buildSlot(fullScreen: Boolean): AdSlot {
            // fullScreen true picks fullScreenCodeId and false picks interstitialCodeId; the slot
            // is vertical in both cases.
            val codeId: String = if (fullScreen) AdSdk.config.codeIds.fullScreenCodeId else AdSdk.config.codeIds.interstitialCodeId
            return AdSlot.Builder()
                .setCodeId(codeId).setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(1f)
                        .setBidNotify(true)
                        .build()
                ).build()
        }
    }

    /**
     * Keeps the whole request so it can read the request's private fullScreen field when it
     * chooses the report position type.
     */
    private class InterstitialLoadCallback(
        private val tag: String,
        private val requestId: String,
        private val request: InterstitialAdRequest,
        private val continuation: Continuation<AdResult>
    ) : TTAdNative.FullScreenVideoAdListener {

        override fun onError(code: Int, message: String?) {
            AdLog.error(tag, "interstitialAd load failed, requestId ${requestId}, code $code, message $message")
            // Every SDK failure becomes result code -6; the SDK's own code survives only in the
            // report.
            ReportHelper.report(requestId, ReportHelper.AdEventType.AdError, positionType = if (request.fullScreen) ReportHelper.AdPositionType.Full else ReportHelper.AdPositionType.Interstitial, errorCode = code.toString())
            continuation.resume(AdResult.Failure(-6, message))
        }

        /**
         * Does not resume, so the caller is resumed only when the SDK reports the video cached, or
         * on error.
         */
        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
            AdLog.info(tag, "interstitialAd onFullScreenVideoAdLoad, requestId $requestId")
        }

        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
            AdLog.info(tag, "interstitialAd onFullScreenVideoCached, load success. requestId $requestId")
            ad.also {
                // The loaded report is skipped when no best eCPM is available, but the success
                // result is returned in either case.
                it.mediationManager?.bestEcpm?.also { ecpm ->
                    ReportHelper.report(requestId, ReportHelper.AdEventType.AdLoaded, ecpm.sdkName ?: "", if (request.fullScreen) ReportHelper.AdPositionType.Full else ReportHelper.AdPositionType.Interstitial, ReportHelper.convertEcpm(ecpm.ecpm))
                }
                continuation.resume(AdResult.Success(InterstitialAd(it, request.fullScreen, requestId)))
            }
        }

        /**
         * The overload without an ad does nothing, so only the overload that receives the ad
         * completes the load.
         */
        override fun onFullScreenVideoCached() = Unit

    }
}
