/*
 * A local reward ad that wraps a VideoBean, with an empty request id, no view and a destroy that
 * does nothing.
 */
package com.ralterix.android.ad.core.reward

import android.view.View
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.repository.model.VideoBean

class LocalRewardAd(val adBean: VideoBean) : Ad {
    override val requestId: String
        get() = ""

    override fun getAdView(): View? {
        return null
    }

    override fun destroy() {

    }
}
