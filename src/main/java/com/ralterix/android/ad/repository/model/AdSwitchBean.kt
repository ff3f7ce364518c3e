package com.ralterix.android.ad.repository.model

import com.ralterix.android.ad.repository.localcache.AdConfigCache

/** The ad switches ("1" on): the business id, the black state and which ad types may show. */
data class AdSwitchBean(
    val businessId: String?,
    val isBlack: String?,
    val blackType: String?,
    val splashAd: String?,
    val feedAd: String?,
    val insertAd: String?,
    val rewardAd: String?
) {
    fun save() {
        // Null becomes empty, which businessIdFlow filters out.
        AdConfigCache.businessId = businessId.orEmpty()
        // Black only on "1"; each ad type stays on unless its switch is "0", so null means on.
        AdConfigCache.isBlack = isBlack == "1"
        AdConfigCache.blackType = blackType.orEmpty()
        AdConfigCache.splashAdOn = splashAd != "0"
        AdConfigCache.feedAdOn = feedAd != "0"
        AdConfigCache.insertAdOn = insertAd != "0"
        AdConfigCache.rewardAdOn = rewardAd != "0"
    }
}

data class BlackIdBean(val isBlack: String)
