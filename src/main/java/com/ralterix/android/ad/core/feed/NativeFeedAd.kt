/*
 * Wraps a TTFeedAd as an Ad, passing destroy and view requests straight to it and keeping the
 * given requestId.
 */
package com.ralterix.android.ad.core.feed

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.ralterix.android.ad.core.Ad

class NativeFeedAd(val ttFeedAd: TTFeedAd, override val requestId: String) : Ad {

    override fun destroy() {
        ttFeedAd.destroy()
    }

    override fun getAdView(): View {
        return ttFeedAd.getAdView()
    }
}
