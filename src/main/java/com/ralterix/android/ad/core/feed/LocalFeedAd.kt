/*
 * Holds a locally supplied feed bean and an optional view set by callers; destroy only drops the
 * stored view reference.
 */
package com.ralterix.android.ad.core.feed

import android.view.View
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.repository.model.FeedBean

/**
 * 本地信息流广告
 */
class LocalFeedAd(val bean: FeedBean) : Ad {
    private var adView: View? = null

    fun setFeedAdView(v: View?) {
        this.adView = v
    }

    override fun getAdView(): View? = null

    override val requestId: String
        get() = ""

    override fun destroy() {
        adView = null
    }

}
