/*
 * Sends the next-day retention report through the shared report API. The result is only logged,
 * with the error code and message on failure, and nothing is retried.
 */
package com.ralterix.android.ad.repository

import com.ralterix.android.ad.network.ApiResult
import com.ralterix.android.ad.utils.AdLog

/**
 * 次留上报
 */
internal suspend fun reportReactive() {
    when (val result = Repositories.adReportApi.reportReactive()) {
        is ApiResult.Success -> {
            AdLog.info("CJAdSdk.AdReport", "次留上报成功。")
        }
        is ApiResult.Failure -> {
            AdLog.error("CJAdSdk.AdReport", "次留上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
