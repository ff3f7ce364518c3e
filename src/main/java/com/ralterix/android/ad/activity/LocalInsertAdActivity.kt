/*
 * Shows a house interstitial from a serializable InsertBean, while the ad object and its callback
 * travel through companion statics that the caller fills before launch. A tap reports the click,
 * routes to the landing target and closes the screen. Destruction consumes the statics and reports
 * the close once.
 */
package com.ralterix.android.ad.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.core.interstitial.LocalInterstitialAd
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.ad.utils.JumpRouter

/**
 * A house interstitial over the screen: its picture (a tap opens the landing target) and a close
 * button. The ad's callback hears the click and, when the screen goes, the close.
 */
class LocalInsertAdActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the screen was started without the bean, so start it through launch.
        val bean = intent.getSerializableExtra(EXTRA_BEAN) as InsertBean
        val image = picture(bean.img_url)
        image.setOnClickListener {
            cacheAd?.let { cacheAdRenderCallback?.onAdClick(it) }
            JumpRouter.jump(this, bean.jump_type.orEmpty(), bean.jump_url.orEmpty())
            finish()
        }
        setContentView(FrameLayout(this).apply {
            setBackgroundColor(0xCC000000.toInt())
            addView(image)
            addView(closeButton(), wrapContent(Gravity.TOP or Gravity.END))
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without a cached ad no close is reported. The statics are cleared before the callback
        // runs, so a callback that sets new statics for a next ad does not have them wiped.
        val ad = cacheAd ?: return
        val callback = cacheAdRenderCallback
        cacheAd = null
        cacheAdRenderCallback = null
        callback?.onClose(ad)
    }

    companion object {
        private const val EXTRA_BEAN = "bean"
        var cacheAd: LocalInterstitialAd? = null
        var cacheAdRenderCallback: RenderCallback? = null

        fun launch(activity: Activity, bean: InsertBean) {
            activity.startActivity(Intent(activity, LocalInsertAdActivity::class.java).putExtra(EXTRA_BEAN, bean))
        }
    }
}
