/*
 * Renders a LocalFeedAd into a host container. It inflates the ad layout and wires the click and
 * close handlers, then downloads the background and main images on the process lifecycle scope
 * before adding the view. The images, the bean's layout template and the size report are all
 * applied only after both downloads finish; any failure there goes to onRenderFail instead. The
 * container is cleared both when the ad is shown and when the user confirms closing.
 */
package com.ralterix.android.ad.core.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdRenderer
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.core.R
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.core.template.LocalFeedAdTemplate
import com.ralterix.android.ad.utils.AdLog
import com.ralterix.android.ad.utils.DialogHelper
import com.ralterix.android.ad.utils.ScreenUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class LocalFeedAdRenderer(private val activity: Activity, private val adContainer: ViewGroup) :
    AdRenderer {

    /**
     * Process-wide scope, so the download coroutine follows the app process lifecycle rather than
     * the host activity; it is created on first render.
     */
    private val appScope: LifecycleCoroutineScope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }

    override fun render(ad: Ad, renderCallback: RenderCallback) {
        // Throws ClassCastException if given any Ad other than LocalFeedAd.
        renderFeedAd(ad as LocalFeedAd, renderCallback)
    }

    private fun renderFeedAd(localFeedAd: LocalFeedAd, renderCallback: RenderCallback) {
        val adView: View = LayoutInflater.from(activity).inflate(R.layout.f, null)
        // The ad is handed its inflated view before any image is loaded.
        localFeedAd.setFeedAdView(adView)

        val bean = localFeedAd.bean
        val imgBg: ImageView = adView.findViewById(R.id.q)
        val imgAd: ImageView = adView.findViewById(R.id.r)
        val layoutTemplate: FrameLayout = adView.findViewById(R.id.w)
        val btnClose: View = adView.findViewById(R.id.t)
        adView.setOnClickListener {
            renderCallback.onAdClick(localFeedAd)
        }
        btnClose.setOnClickListener {
            DialogHelper.showCloseDialog(activity) {
                // Skips both the removal and onClose when the host activity is already finishing.
                if (checkHostFinishing(adContainer)) {
                    return@showCloseDialog
                }
                adContainer.removeAllViews()
                renderCallback.onClose(localFeedAd)
            }
        }

        // Both downloads start together and run on IO; view work resumes on Main after awaitAll. A
        // failed download is handled in the catch below; the empty handler keeps it from also
        // reaching the thread as an uncaught exception when it cancels this coroutine.
        appScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }) {
            val bgDownloadJob = async(Dispatchers.IO) {
                AdSdk.imageLoader().loadBitmap(activity, bean.topUrl)
            }
            val imageDownloadJob = async(Dispatchers.IO) {
                AdSdk.imageLoader().loadBitmap(activity, bean.url)
            }
            try {
                AdLog.log("CJAdSdk.AdLoad.Feed", "start to download images from FeedAdBean.")
                // awaitAll rethrows the first download failure, landing in the catch below with
                // nothing added to the container and the caller told through onRenderFail.
                val bitmaps = awaitAll(bgDownloadJob, imageDownloadJob)
                AdLog.log("CJAdSdk.AdLoad.Feed", "download images from FeedAdBean completed .")
                adContainer.visibility = View.VISIBLE
                adContainer.removeAllViews()
                ScreenUtils.fitView(adView)
                adContainer.addView(adView)

                // The bitmaps list follows awaitAll's argument order, so index 0 is the topUrl
                // image and index 1 is the url image; a null URL makes the gif flag false.
                AdSdk.imageLoader().showImage(
                    bitmaps.getOrNull(0), imgBg, bean.topUrl?.contains(".gif") == true
                )
                AdSdk.imageLoader().showImage(
                    bitmaps.getOrNull(1), imgAd, bean.url?.contains(".gif") == true
                )

                // The template is inflated from the bean's layoutRes, bound to the same bean, and
                // placed inside the ad view's frame with id w.
                val layoutRes = bean.layoutRes
                val template = LocalFeedAdTemplate()
                val layoutInflater = LayoutInflater.from(activity)
                val templateView: View = template.inflate(layoutInflater, layoutRes)
                template.bind(activity, bean)
                layoutTemplate.addView(templateView)

                // Width and height are read from the container 350 ms after the view is added
                // rather than straight away, and are never reported on the failure path.
                adContainer.postDelayed({
                    renderCallback.onRenderSize(
                        localFeedAd, adContainer.width, adContainer.height
                    )
                }, 350L)
            } catch (e: Exception) {
                AdLog.error("CJAdSdk.AdLoad.Feed", e)
                renderCallback.onRenderFail(-1, e.message)
            }
        }

    }

    /**
     * Returns true only when the container's context is an Activity and this renderer's activity
     * is finishing; a non-Activity context always yields false.
     */
    private fun checkHostFinishing(view: View) :Boolean{
        if (view.context is Activity) {
            if (activity.isFinishing) {
                return true
            }
        }
        return false
    }
}
