/*
 * Drives the start-up screen from onCreate through to the main activity. It builds the
 * app-supplied splash view and, when required, waits on the app's privacy dialog. It then asks the
 * SDK for a splash ad with a 3.5-second timeout and falls back to the house splash on an error.
 * Every exit path ends in toMain; the leaving flag limits it to one navigation, and strategy 2 can
 * delay it.
 */
package com.ralterix.android.ad.core.splash

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdChain
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.core.loadAndRenderAd
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.ad.utils.AdLog
import kotlinx.coroutines.launch
import launch.LaunchConfig

/**
 * The launcher: the splash view, the privacy consent when the launch config asks for it first,
 * then the splash ad (the SDK's first; on no fill, the house splash when its turn comes), then the
 * main screen.
 */
abstract class SplashAdLauncherActivity : AppCompatActivity() {
    private lateinit var splashView: SplashAd
    /**
     * Uptime when the activity object is built; strategy 2 measures its minimum display time from
     * here.
     */
    private val createdAt = SystemClock.uptimeMillis()
    private var leaving = false

    open fun getLaunchConfig(): LaunchConfig = LaunchConfig(privacyFirst = false)

    abstract fun showPrivacyDialog(chain: AdChain, isFirstLaunch: Boolean)

    abstract fun getMainIntent(): Intent

    /** 1: the main screen as soon as the splash ad ends; 2: not before MIN_SHOW_MILLIS either. */
    open fun getSplashStrategy(): Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashView = AdSdk.config.splashViewProvider()
        setContentView(splashView.createView(this))
        splashView.onStart()
        splashView.startProgressAnimation()
        // When consent is not yet given but is not required first, the splash runs anyway and
        // AdSdk.start is skipped.
        if (AdLocalCache.isPrivacyAgree || !getLaunchConfig().privacyFirst) {
            showSplashAd()
        } else {
            showPrivacyDialog(object : AdChain {
                override fun proceed(block: () -> Unit) {
                    // Consent is saved before the block runs, and the block runs before
                    // showSplashAd, so AdSdk.start below sees the agreement.
                    AdLocalCache.isPrivacyAgree = true
                    block()
                    showSplashAd()
                }

                // Declining ends the launcher without opening the main screen.
                override fun cancel() = finish()
            }, true)
        }
    }

    private fun showSplashAd() {
        // start only launches a coroutine on the main scope and returns, so the check below runs
        // before any of its calls finish.
        if (AdLocalCache.isPrivacyAgree) AdSdk.start()
        val container = splashView.getSplashContainer()
        if (container == null || !AdConfigCache.splashAdOn) {
            toMain()
            return
        }
        val slot = AdSlot.Builder().setCodeId(AdSdk.config.codeIds.splashCodeId).build()
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(slot, object : TTAdNative.SplashAdListener {
            override fun onError(code: Int, message: String?) {
                AdLog.info(TAG, "splash ad load failed, code $code, message $message")
                showLocalSplashAd(container)
            }

            override fun onSplashAdLoad(ad: TTSplashAd) {
                container.addView(ad.splashView)
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdSkip() = toMain()
                    override fun onAdTimeOver() = toMain()
                })
            }
        }, SDK_SPLASH_TIMEOUT_MILLIS)
    }

    /**
     * lifecycleScope cancels the load if the activity is destroyed first.
     */
    private fun showLocalSplashAd(container: FrameLayout) {
        lifecycleScope.launch {
            loadAndRenderAd(LocalSplashAdLoader(), this@SplashAdLauncherActivity, {}, LocalSplashRender(this@SplashAdLauncherActivity, container),
                object : RenderCallback {
                    override fun onClose(ad: Ad) = toMain()
                }, ::toMain)
        }
    }

    private fun toMain() {
        if (leaving) return
        leaving = true
        // With strategy 2 and toMain at 1200 ms after creation, wait is 800 ms; at 2600 ms it is
        // -600 and coerced to 0.
        val wait = if (getSplashStrategy() == 2) MIN_SHOW_MILLIS - (SystemClock.uptimeMillis() - createdAt) else 0
        window.decorView.postDelayed({
            splashView.cancelAnimator()
            startActivity(getMainIntent())
            finish()
        }, wait.coerceAtLeast(0))
    }

    private companion object {
        const val MIN_SHOW_MILLIS = 2000L
        /**
         * Int milliseconds handed to loadSplashAd as its timeout.
         */
        const val SDK_SPLASH_TIMEOUT_MILLIS = 3500
        const val TAG = "CJAdSdk.AdLoad.Splash"
    }
}
