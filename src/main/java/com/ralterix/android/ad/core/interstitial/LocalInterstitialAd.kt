/*
 * A local interstitial ad that holds only an InsertBean, with an empty request id, no ad view and
 * a destroy that does nothing.
 */
package com.ralterix.android.ad.core.interstitial

import android.view.View
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.repository.model.InsertBean

class LocalInterstitialAd(val adBean: InsertBean) : Ad {
    override val requestId: String
        get() = ""

    override fun getAdView(): View? {
        return null
    }

    override fun destroy() {

    }
}
