/*
 * Loads a local reward ad by fetching a random video from the report API and wrapping it in a
 * LocalRewardAd. Two checks run first, and each returns a Failure without making any request. The
 * first fails when there is no network and also shows a toast. The second fails when
 * AdLoopPlayCache does not allow a local reward at this time.
 */
package com.ralterix.android.ad.core.reward

import android.app.Activity
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.ad.core.AdResult
import com.ralterix.android.ad.network.ApiResult
import com.ralterix.android.ad.repository.Repositories
import com.ralterix.android.ad.repository.localcache.AdLoopPlayCache
import com.ralterix.android.ad.utils.AdLog
import com.ralterix.android.ad.utils.NetworkUtils

class LocalRewardAdLoader : AdLoader {
    override suspend fun load(activity: Activity): AdResult {
        if (!NetworkUtils.isNetworkAvailable()) {
            AdLoaders.showToastOnMainThread(activity, "当前网络状态不佳")
            return AdResult.Failure(-99, "当前网络状态不佳")
        }

        if (!AdLoopPlayCache.canLoadLocalReward()) {
            AdLog.info(
                "CJAdSdk.AdLoad.Feed",
                "local reward video can not load this time. skip."
            )
            return AdResult.Failure(200, "local reward ad can not load this time. skip.")
        }
        AdLog.info("CJAdSdk.AdLoad.Feed", "start to local random reward video.")
        // loadRandomVideo suspends this coroutine until it returns, and a Success becomes an
        // AdResult.Success that wraps its data.
        val result =
            Repositories.adReportApi.loadRandomVideo()
        return when (result) {
            is ApiResult.Success -> {
                AdLog.info("CJAdSdk.AdLoad.Feed", "local random reward video load success.")
                AdResult.Success(LocalRewardAd(result.data))
            }

            is ApiResult.Failure -> {
                // The API error message is passed through unchanged, with code -5.
                AdResult.Failure(-5, result.error.errorMessage)
            }

            else -> {
                // Any other ApiResult subtype throws IllegalStateException.
                error("should not reached.")
            }
        }
    }
}
