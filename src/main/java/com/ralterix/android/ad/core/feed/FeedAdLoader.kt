/*
 * Requests one feed ad from the ad SDK and suspends the caller until the SDK's listener reports
 * the outcome. load creates a fresh request id, builds the slot in the companion, and hands
 * loadFeedAd a FeedLoadCallback that holds the coroutine's continuation. Each listener method
 * resumes that continuation once: Success wraps a NativeFeedAd, and every failure uses code -6.
 * The request id appears in every log line and report, so load events and later show events for
 * one request can be matched.
 */
package com.ralterix.android.ad.core.feed

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.core.AdResult
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.utils.AdLog
import com.ralterix.android.ad.utils.ScreenUtils
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 信息流广告
 */
class FeedAdLoader(val widthPx: Int) : AdLoader  {

    /**
     * The coroutine stays suspended until FeedLoadCallback resumes it; nothing in load resumes it
     * directly.
     */
    override suspend fun load(activity: Activity): AdResult = suspendCoroutine {
        // A new UUID is made on each call, so two loads from the same loader still get distinct
        // ids in logs and reports.
        val requestId = UUID.randomUUID().toString()
        AdLog.info("CJAdSdk.AdLoad.Feed", "FeedAd start to load , requestId $requestId")

        TTAdSdk.getAdManager().createAdNative(activity)
            .loadFeedAd(buildSlot(widthPx), FeedLoadCallback(requestId, it))
    }

    companion object {
        // AdSlot 工厂方法
        private fun buildSlot(width: Int): AdSlot {
            // widthPx is used twice: converted to dp for the express view size and kept in pixels
            // for the image size, with both heights 0. Only one ad is requested, matching the
            // callback that reads just the first list element.
            return AdSlot.Builder()
                .setCodeId(AdSdk.config.codeIds.feedCodeId)
                // 通过下方的setExpressViewAcceptedSize方法设置接受的宽高
                .setExpressViewAcceptedSize(ScreenUtils.pxToDp(width), 0f)
                .setImageAcceptedSize(width, 0)
                .setAdCount(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(1f)
                        .setBidNotify(true)
                        .build()
                )
                .build()
        }
    }

    // 广告加载回调
    private class FeedLoadCallback(
        private val requestId: String,
        private val continuation: Continuation<AdResult>
    ) : TTAdNative.FeedAdListener {
        /**
         * The SDK error code is reported as text, but every SDK failure maps to the single result
         * code -6 and keeps only the message.
         */
        override fun onError(errorCode: Int, errorMsg: String?) {
            AdLog.error("CJAdSdk.AdLoad.Feed", "FeedAd load failed, requestId ${requestId}, code $errorCode, message $errorMsg")
            ReportHelper.report(requestId, ReportHelper.AdEventType.AdError, positionType = ReportHelper.AdPositionType.Feed, errorCode = errorCode.toString())
            continuation.resume(AdResult.Failure(-6, errorMsg))
        }

        override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
            // A null list and an empty list both give null here and end in Failure(-6); unlike
            // onError, this path sends no error report.
            val ad = ads?.firstOrNull()
            if (ad == null) {
                AdLog.error("CJAdSdk.AdLoad.Feed", "FeedAd loaded, no ad found, requestId $requestId")
                continuation.resume(AdResult.Failure(-6, "ads is empty, no ad will display."))
                return
            }
            AdLog.info("CJAdSdk.AdLoad.Feed", "FeedAd load success, requestId $requestId")
            // The loaded report is sent only when the mediation manager and its best eCPM are both
            // present; a missing sdkName is reported as an empty name.
            ad.mediationManager?.bestEcpm?.also {
                ReportHelper.report(requestId, ReportHelper.AdEventType.AdLoaded, it.sdkName ?: "", ReportHelper.AdPositionType.Feed, ReportHelper.convertEcpm(it.ecpm))
            }
            continuation.resume(AdResult.Success(NativeFeedAd(ad, requestId)))
        }
    }


}
