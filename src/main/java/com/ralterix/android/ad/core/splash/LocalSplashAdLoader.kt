/*
 * Loads a splash ad served by the app's own API rather than an ad network. AdLoopPlayCache first
 * decides whether a local splash may load this time, and if not the load fails with code 200
 * without any request. Otherwise loadRandomSplash is called. Its data is wrapped in a
 * LocalSplashAd, and an API failure maps to code -5 with the API's own message.
 */
package com.ralterix.android.ad.core.splash

import android.app.Activity
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.core.AdResult
import com.ralterix.android.ad.network.ApiResult
import com.ralterix.android.ad.repository.Repositories
import com.ralterix.android.ad.repository.localcache.AdLoopPlayCache
import com.ralterix.android.ad.utils.AdLog

class LocalSplashAdLoader : AdLoader {

    override suspend fun load(activity: Activity): AdResult {
        if (!AdLoopPlayCache.canLoadLocalSplash()) {
            AdLog.log("CJAdSdk.AdLoad.Feed", "local splash ad can not load this time. skip.")
            return AdResult.Failure(200, "local splash ad can not load this time. skip.")
        }

        AdLog.log("CJAdSdk.AdLoad.Feed", "start to local random splash ad.")

        return when (val result = Repositories.adReportApi.loadRandomSplash()) {
            is ApiResult.Success -> {
                AdLog.log("CJAdSdk.AdLoad.Feed", "local random splash ad load success.")
                AdResult.Success(LocalSplashAd(result.data))
            }
            is ApiResult.Failure -> {
                AdLog.log("CJAdSdk.AdLoad.Feed", "local random random splash ad load failed, code ${result.error.errorCode}, message ${result.error.errorMessage}")
                AdResult.Failure(-5, result.error.errorMessage)
            }
            else -> {
                // Any ApiResult other than Success or Failure throws instead of returning an
                // AdResult.
                throw IllegalStateException("should not reached.")
            }
        }
    }
}
