/*
 * Shows a local splash ad inside a given container. The ad has up to three images from its bean, a
 * close button, a five-second countdown and optional shake detection. showSplash inflates the
 * layout, wires it in setupView, reports onShow, adds the view and then starts the timer that
 * setupView created. The timeout, the close button, image clicks and a shake all end in the local
 * close function. close cancels the timer, unregisters the accelerometer listener, reports onClose
 * and, for clicks and shakes, opens the jump target. close does not remove the splash view from
 * the container.
 */
package com.ralterix.android.ad.core.splash

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdRenderer
import com.ralterix.android.ad.core.R
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.utils.AdLog
import com.ralterix.android.ad.utils.JumpRouter
import kotlin.math.atan2
import kotlin.math.sqrt

class LocalSplashRender(
    private val activity: Activity,
    private val container: ViewGroup
) : AdRenderer {

    /**
     * Created in setupView and started in showSplash, so setup must come first; close cancels and
     * clears it so the timeout cannot fire close again.
     */
    private var countdownTimer: SplashCountdownTimer? = null

    /**
     * Fetched only when shake detection is enabled, because close and the destroy observer touch
     * it only when a shake listener exists.
     */
    private val sensorManager by lazy {
        activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    override fun render(ad: Ad, renderCallback: RenderCallback) {
        showSplash(ad as LocalSplashAd, renderCallback)
    }

    private fun loadImage(url: String, imageView: ImageView) {
        // An empty URL leaves the image view unloaded.
        if (url.isEmpty()) return
        // The suffix check is case-sensitive, so "a.GIF" takes the plain load path.
        if (url.endsWith(".gif")) {
            Glide.with(imageView)
                .asGif()
                .load(url)
                .into(imageView)
        } else {
            Glide.with(imageView)
                .load(url)
                .into(imageView)
        }
    }

    fun showSplash(localSplashAd: LocalSplashAd, renderCallback: RenderCallback) {
        val splashView = LayoutInflater.from(activity)
            .inflate(R.layout.local_splash_ad, container, false)
        setupView(splashView, localSplashAd, renderCallback)
        // onShow is reported before the view is attached and before the countdown starts.
        renderCallback.onShow(localSplashAd, 0, 0)
        container.addView(splashView)
        countdownTimer?.start()
    }

    private fun setupView(splashView: View, localSplashAd: LocalSplashAd, renderCallback: RenderCallback) {
        val bean = localSplashAd.bean
        val imgShake = splashView.findViewById<ImageView>(R.id.splash_img1)
        val img2 = splashView.findViewById<ImageView>(R.id.splash_img2)
        val img3 = splashView.findViewById<ImageView>(R.id.splash_img3)
        val btnClose = splashView.findViewById<View>(R.id.splash_close)

        // Captured by close and the destroy observer, so both see the listener assigned further
        // down.
        var shakeListener: SensorEventListener? = null

        // Stops the countdown and shake detection, reports the close and, when clicked, opens the jump target.
        fun close(isAdClicked: Boolean) {
            countdownTimer?.cancel()
            countdownTimer = null
            shakeListener?.let {
                sensorManager.unregisterListener(it)
            }
            shakeListener = null
            renderCallback.onClose(localSplashAd)
            // A click or shake with an empty jump_url still reports onClose but opens nothing; a
            // null jump_type is passed as "".
            if (isAdClicked && !bean.jump_url.isNullOrEmpty()) {
                JumpRouter.jump(activity, bean.jump_type ?: "", bean.jump_url ?: "")
            }
        }

        // Counts 5000 ms in 1000 ms steps; onTick only logs whole seconds left, so 3400 ms logs "3
        // s".
        countdownTimer = SplashCountdownTimer(
            totalSeconds = 5,
            onTick = { millisUntilFinished ->
                AdLog.log("CJAdSdk.AdLoad.Splash", "Splash tick left ${millisUntilFinished / 1000} s.")
            },
            onFinished = { close(false) }
        )

        if (bean.isShakeEnabled) {
            // The bean's trigger and angle values become the force and tilt thresholds unchanged.
            shakeListener = ShakeListener(
                triggerForce = bean.trigger,
                triggerAngle = bean.angle,
                onTrigger = { close(true) }
            )
            // Uses the default accelerometer at normal delay; close and ON_DESTROY both unregister
            // it.
            sensorManager.registerListener(shakeListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL)
        }

        // A screen destroyed before the splash ends stops the countdown and the shake detection.
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                countdownTimer?.cancel()
                shakeListener?.let { sensorManager.unregisterListener(it) }
            }
        })

        bean.img1_url?.let { loadImage(it, imgShake) }
        bean.img2_url?.let { url ->
            loadImage(url, img2)
            // The click is reported before close, so the caller sees onAdClick ahead of onClose
            // and the jump; splash_img1 gets no click listener.
            img2.setOnClickListener { 
                renderCallback.onAdClick(localSplashAd)
                close(true) 
            }
        }
        bean.img3_url?.let { url ->
            loadImage(url, img3)
            img3.setOnClickListener { 
                renderCallback.onAdClick(localSplashAd)
                close(true) 
            }
        }

        // Forced visible whatever the layout sets, and it closes without a jump.
        btnClose.visibility = View.VISIBLE
        btnClose.setOnClickListener { close(false) }
    }

    private class SplashCountdownTimer(
        totalSeconds: Int,
        private val onTick: (Long) -> Unit,
        private val onFinished: () -> Unit
    ) : CountDownTimer(totalSeconds * 1000L, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            onTick.invoke(millisUntilFinished)
        }

        override fun onFinish() {
            onFinished.invoke()
        }
    }

    private class ShakeListener(
        private val triggerForce: Int,
        private val triggerAngle: Int,
        private val onTrigger: () -> Unit
    ) : SensorEventListener {

        /**
         * Latch that keeps onTrigger to one call even while later events stay above the
         * thresholds.
         */
        private var triggered = false

        override fun onSensorChanged(event: SensorEvent) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            // This magnitude includes gravity, so a phone lying still reads roughly 9.8.
            val force = sqrt((x * x + y * y + z * z).toDouble())
            val angle = computeAngle(x, y)
            // Fires only once, when both the acceleration and the tilt angle exceed their thresholds.
            if (force > triggerForce && Math.abs(angle) > triggerAngle && !triggered) {
                onTrigger()
                triggered = true
            }
        }

        private fun computeAngle(x: Float, y: Float): Float {
            // atan2 gives the angle of the x-y component in degrees between -180 and 180; for
            // example x=0, y=5 gives 90, and the caller compares its absolute value.
            return Math.toDegrees(atan2(y.toDouble(), x.toDouble())).toFloat()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            // No-op
        }
    }
}
