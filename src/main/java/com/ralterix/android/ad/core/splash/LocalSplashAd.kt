package com.ralterix.android.ad.core.splash

import android.view.View
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.repository.model.SplashBean

/** A house splash ad: no request id, no view of its own. */
class LocalSplashAd(val bean: SplashBean) : Ad {
    /**
     * This is always empty, so reports for house splash ads carry no id to group them by.
     */
    override val requestId: String
        get() = ""

    override fun getAdView(): View? = null

    override fun destroy() {}
}
