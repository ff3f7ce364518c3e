/*
 * Loads a local feed ad. It first asks AdLoopPlayCache whether a local feed may load now. If so,
 * it fetches a random feed from the ad report API and wraps the returned data in a LocalFeedAd.
 * Each outcome is turned into an AdResult.
 */
package com.ralterix.android.ad.core.feed

import android.app.Activity
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.core.AdResult
import com.ralterix.android.ad.network.ApiResult
import com.ralterix.android.ad.repository.Repositories
import com.ralterix.android.ad.repository.localcache.AdLoopPlayCache
import com.ralterix.android.ad.utils.AdLog

class LocalFeedAdLoader : AdLoader {

    override suspend fun load(activity: Activity): AdResult {

        // The gate is checked before any network call, so a refused load makes no request and
        // returns Failure with code 200.
        if (!AdLoopPlayCache.canLoadLocalFeed()) {
            AdLog.log("CJAdSdk.AdLoad.Feed", "local feed ad can not load this time. skip.")
            return AdResult.Failure(200, "local feed ad can not load this time. skip.")
        }

        AdLog.log("CJAdSdk.AdLoad.Feed", "start to local random feed.")

        val result = Repositories.adReportApi.loadRandomFeed()

        return when (result) {
            is ApiResult.Success -> {
                AdLog.log("CJAdSdk.AdLoad.Feed", "local random feed load success.")
                AdResult.Success(LocalFeedAd(result.data))
            }
            is ApiResult.Failure -> {
                AdLog.log(
                    "CJAdSdk.AdLoad.Feed",
                    "local random feed load failed, code ${result.error.errorCode}, message ${result.error.errorMessage}"
                )
                // The API's own error code is only logged; the caller gets -5 together with the
                // API's error message.
                AdResult.Failure(-5, result.error.errorMessage)
            }
            else -> {
                error("should not reached.")
            }
        }
    }
}
