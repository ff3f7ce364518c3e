/*
 * Renders a LocalInterstitialAd by storing the ad and its callback in static fields of
 * LocalInsertAdActivity and then launching that activity with the ad's InsertBean.
 */
package com.ralterix.android.ad.core.interstitial

import android.app.Activity
import com.ralterix.android.ad.activity.LocalInsertAdActivity
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdRenderer
import com.ralterix.android.ad.core.RenderCallback

class LocalInterstitialAdRenderer(private val activity: Activity) : AdRenderer {
    override fun render(ad: Ad, renderCallback: RenderCallback) {
        showInsertAd(ad as LocalInterstitialAd, renderCallback)
    }

    private fun showInsertAd(ad: LocalInterstitialAd, renderCallback: RenderCallback) {
        LocalInsertAdActivity.let {
            it.cacheAd = ad
            it.cacheAdRenderCallback = renderCallback
            it.launch(activity, ad.adBean)
        }
        // onShow is called right after the launch request, not from the launched activity.
        renderCallback.onShow(ad, 0, 0)
    }
}
