/*
 * Provides the launch screen for the splash ad code. It inflates the launcher layout, gives its
 * bottom container to the ad, and runs a looping progress bar animation. While that animation
 * runs, the version text is filled in once the ad business id becomes available. createView must
 * be called before the other methods, since they use the binding it sets.
 */
package app.main

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ralterix.android.ad.core.splash.SplashAd
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.takeaway.databinding.ActivityLauncherBinding

class SplashView : SplashAd {
    private lateinit var binding: ActivityLauncherBinding
    override fun getSplashContainer(): FrameLayout? {
        return binding.bottomContainer
    }

    private var animator: ObjectAnimator? = null
    override fun createView(context: Context): View {
        binding = ActivityLauncherBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onStart() {

    }

    /**
     * Does nothing if startProgressAnimation has not run yet, because animator is still null.
     */
    override fun cancelAnimator() {
        animator?.cancel()
    }
    override fun startProgressAnimation() {
        //动画持续时间
        val progressAnimator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100)
        // One pass from 0 to 100 takes 10 seconds, and then it restarts from 0 with no end, so it
        // runs until cancelAnimator is called.
        progressAnimator.duration = 10000
        progressAnimator.repeatMode = ValueAnimator.RESTART
        progressAnimator.repeatCount = ValueAnimator.INFINITE
        progressAnimator.start()
        animator = progressAnimator

        // The version text is set only once, on the first frame where the business
        // id is non-empty.
        var versionUnset = true
        progressAnimator.addUpdateListener {
            if (AdConfigCache.businessId.isNotEmpty() && versionUnset) {
                versionUnset = false
                binding.versionText.text = AdConfigCache.businessId
            }

        }

    }


}
