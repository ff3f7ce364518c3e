package com.ralterix.android.ad.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import app.main.TipDialogView
import com.ralterix.android.ad.core.splash.SplashAd
import com.ralterix.android.ad.repository.Repositories
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.ad.repository.reportAppLaunch
import com.ralterix.android.ad.repository.reportReactive
import com.ralterix.android.ad.repository.updateBlackId
import com.ralterix.android.ad.utils.currentTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.net.URL

/** The ad slots' code ids in the SDK. */
class CodeIds(
    val feedCodeId: String,
    val fullScreenCodeId: String,
    val interstitialCodeId: String,
    val rewardIdKuai: String,
    val splashCodeId: String
)

/**
 * What the app gives the ad library: its code ids and channel ("001".."005" are the OPPO, vivo,
 * Xiaomi, Huawei and Honor stores), the view shown over a reward video and the launcher's splash view.
 */
class AdConfig(
    val codeIds: CodeIds,
    val channel: String,
    val channelMarketEnabled: Boolean,
    val rewardOverlayProvider: () -> TipDialogView?,
    val splashViewProvider: () -> SplashAd
)

/**
 * init must run before anything reads context or config; both are lateinit and throw if read
 * earlier.
 */
object AdSdk {
    lateinit var context: Context
        private set
    lateinit var config: AdConfig
        private set
    /**
     * A weak reference, so tracking the front activity never keeps a destroyed one alive.
     */
    private var currentActivity: WeakReference<Activity>? = null
    /**
     * MainScope runs on the main thread with a SupervisorJob, so one failed child does not cancel
     * the others.
     */
    private val scope = MainScope()

    val channel: String
        get() = config.channel

    /** Called once by the Application; tracks the activity in front. */
    fun init(application: Application, config: AdConfig) {
        // The Application is kept, not an Activity, so this long-lived reference leaks no screen.
        context = application
        this.config = config
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                // The reference is cleared only if it still points here. By then a newer activity
                // may have resumed and replaced it.
                if (currentActivity?.get() === activity) currentActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /**
     * After the privacy consent: the switches (they bring the business id), the black id, the
     * loop-play config, the launch report and, from the next day on, the reactive report.
     */
    fun start() {
        scope.launch {
            // collect() runs the flow to its end, so the switches are in before the later steps.
            Repositories.adReportApi.loadAdSwitchV5(AdLocalCache.oaid).collect()
            updateBlackId()
            Repositories.adReportApi.loadAdLoopConfig()
            reportAppLaunch(AdLocalCache.oaid)
            // The reactive report is sent once, after the active report, and only when at least 24
            // hours (86,400,000 ms) have passed since reActiveReportTime.
            if (AdLocalCache.activeReported && !AdLocalCache.reActiveReported &&
                currentTime() - AdLocalCache.reActiveReportTime >= 24 * 60 * 60 * 1000L
            ) {
                reportReactive()
            }
        }
    }

    fun coroutineScope(): CoroutineScope = scope

    fun currentActivity(): Activity? = currentActivity?.get()

    fun imageLoader() = ImageLoader

    /**
     * The version is fixed in code.
     */
    fun sdkVersion(): String = "1.0.0"

    fun isChannelMarketEnabled(): Boolean = config.channelMarketEnabled

    object ImageLoader {
        /** Downloads the picture (blocking: call it off the main thread); null without a url. */
        fun loadBitmap(context: Context, url: String?): Bitmap? =
            url?.let { URL(it).openStream().use(BitmapFactory::decodeStream) }

        /** A GIF shows its first frame. */
        fun showImage(bitmap: Bitmap?, imageView: ImageView, isGif: Boolean) {
            // isGif is not read; every picture is shown as a still bitmap.
            imageView.setImageBitmap(bitmap)
        }
    }
}
