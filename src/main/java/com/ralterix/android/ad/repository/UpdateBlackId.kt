/*
 * Asks the server to refresh the blacklist state, logging under the init tag rather than the
 * report tag.
 */
package com.ralterix.android.ad.repository

import com.ralterix.android.ad.network.ApiResult
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.utils.AdLog

/**
 * 更新黑名单
 */
internal suspend fun updateBlackId() {
    when (val result = Repositories.adReportApi.updateBlackId()) {
        is ApiResult.Success -> {
            // isBlack is read from AdConfigCache after the call, so this line logs whatever that
            // cache holds once the request has succeeded.
            AdLog.info("CJAdSdk.Init", "更新黑名单成功， isBlack ${AdConfigCache.isBlack}")
        }
        is ApiResult.Failure -> {
            AdLog.error("CJAdSdk.Init", "更新黑名单失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
