/*
 * Renders a loaded NativeFeedAd into the given container and forwards its lifecycle to a
 * RenderCallback. render accepts only express ads: it installs a dislike handler, attaches a
 * FeedRenderListener and starts SDK rendering, while non-express ads fail at once with -1. On
 * success the listener places the ad view in the container, on first show it reports eCPM, and on
 * dislike the container is emptied and the ad destroyed. The companion set of shown request ids is
 * shared by all renderer instances, so the show report for one request id is sent once even if the
 * ad is rendered again.
 */
package com.ralterix.android.ad.core.feed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdRenderer
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.utils.AdLog
import com.ralterix.android.ad.utils.ScreenUtils

class FeedAdViewRenderer(
    private val activity: Activity,
    private val container: ViewGroup
) : AdRenderer {
    companion object{
        /**
         * Holds request ids whose show has already been reported; ids are added in onAdShow and
         * removed only when the user dislikes the ad.
         */
        private val shownAdIds: HashSet<String> = HashSet()
    }

    /**
     * The cast throws ClassCastException for any Ad that is not a NativeFeedAd, so callers must
     * pass only ads from FeedAdLoader.
     */
    override fun render(ad: Ad, renderCallback: RenderCallback) = (ad as NativeFeedAd).run {
        val feedAd: TTNativeAd = this.ttFeedAd
        if (feedAd.mediationManager.isExpress) {
            feedAd.setDislikeCallback(activity, object  : TTAdDislike.DislikeInteractionCallback{
                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    AdLog.info("CJAdSdk.AdLoad.Feed", "FeedAd on dislike clicked ")
                    // The view is cleared and the id forgotten before the ad is destroyed, and the
                    // caller is told about the dislike last, once nothing of the ad remains in the
                    // container.
                    container.removeAllViews()
                    shownAdIds.remove(ad.requestId)
                    ad.destroy()
                    renderCallback.onDislike(ad)
                }

                override fun onShow() {

                }

                override fun onCancel() {

                }

            }
            )
            feedAd.setExpressRenderListener(FeedRenderListener(ad, renderCallback))
            // Rendering is asynchronous; its result arrives through FeedRenderListener, not as a
            // return value.
            feedAd.render()
        } else {
            renderCallback.onRenderFail(-1, "自渲染暂不支持")
        }
    }

    inner class FeedRenderListener(private val ad: NativeFeedAd, private val renderCallback: RenderCallback) : MediationExpressRenderListener {
        override fun onAdClick() {
            renderCallback.onAdClick(ad)
        }

        override fun onAdShow() {
            // If showEcpm is null, nothing is reported and the id is not recorded, so a later show
            // of the same ad tries the report again.
            if (!shownAdIds.contains(ad.requestId)) {
                ad.ttFeedAd.mediationManager?.showEcpm?.also {
                    ReportHelper.reportEcpm(it.sdkName ?: "", ReportHelper.AdPositionType.Feed, ReportHelper.convertEcpm(it.ecpm))
                    ReportHelper.report(ad.requestId, ReportHelper.AdEventType.AdShowed, it.sdkName ?: "", ReportHelper.AdPositionType.Feed, ReportHelper.convertEcpm(it.ecpm))
                    shownAdIds.add(ad.requestId)
                }
            }
            // This is posted to the container's queue, so width and height are read after the
            // current UI-thread work instead of while the ad view may not yet be laid out.
            container.post {
                renderCallback.onRenderSize(ad, container.width, container.height)
            }
        }

        override fun onRenderFail(view: View?, msg: String?, errorCode: Int) {
            AdLog.error("CJAdSdk.AdLoad.Feed", "FeedAd onRenderFail code $errorCode, message $msg`")
            renderCallback.onRenderFail(errorCode, msg)
        }

        /**
         * The view and size passed in by the SDK are ignored; the view to show comes from
         * ad.getAdView().
         */
        override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
            //广告view
            val adView = ad.getAdView()
            if (adView != null) {
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Android refuses to add a View that already has a parent, so it is detached
                // first. The container is then emptied so only this ad view remains, at full width
                // and content height.
                ScreenUtils.removeFromParent(adView)

                //清理父布局
                container.removeAllViews()
                container.addView(adView, layoutParams)
                AdLog.info("CJAdSdk.AdLoad.Feed", "FeedAd onRenderSuccess. ")
            } else {
                AdLog.error("CJAdSdk.AdLoad.Feed", "FeedAd onRenderSuccess, but adView is null")
            }
        }

    }

}
