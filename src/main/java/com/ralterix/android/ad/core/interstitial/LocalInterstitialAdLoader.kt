/*
 * Loads a random local interstitial from the report API, gated by AdLoopPlayCache. When the cache
 * refuses, it returns Failure(200) without making a request. Otherwise the API result becomes a
 * Success holding LocalInterstitialAd, or a Failure(-5) with the API's error message.
 */
package com.ralterix.android.ad.core.interstitial

import android.app.Activity
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.core.AdResult
import com.ralterix.android.ad.network.ApiResult
import com.ralterix.android.ad.repository.Repositories
import com.ralterix.android.ad.repository.localcache.AdLoopPlayCache
import com.ralterix.android.ad.utils.AdLog

/**
 * 本地插屏广告
 */
class LocalInterstitialAdLoader : AdLoader {

    override suspend fun load(activity: Activity): AdResult {
        // The skip uses code 200, which keeps a deliberate skip apart from the -5 returned for a
        // failed request.
        if (!AdLoopPlayCache.canLoadLocalInsert()) {
            AdLog.info("CJAdSdk.AdLoad.Feed", "local insert ad can not load this time. skip.")
            return AdResult.Failure(200, "local insert ad can not load this time. skip.")
        }
        AdLog.info("CJAdSdk.AdLoad.Feed", "start to local random insert ad.")
        // Only Success and Failure are mapped; any other ApiResult case throws
        // IllegalStateException through error().
        return when (val ret = Repositories.adReportApi.loadRandomInsert()) {
            is ApiResult.Success -> {
                AdLog.info("CJAdSdk.AdLoad.Feed", "local random insert ad load success.")
                AdResult.Success(LocalInterstitialAd(ret.data))
            }

            is ApiResult.Failure -> {
                AdLog.info("CJAdSdk.AdLoad.Feed", "local random random insert ad load failed, code ${ret.error.errorCode}, message ${ret.error.errorMessage}")
                AdResult.Failure(-5, ret.error.errorMessage)
            }

            else -> error("should not reached.")
        }
    }

}
