/*
 * Sends the activation report through the shared report API and only logs the outcome; a failure
 * is logged with its error code and message, and it is neither retried nor rethrown.
 */
package com.ralterix.android.ad.repository

import com.ralterix.android.ad.network.ApiResult
import com.ralterix.android.ad.utils.AdLog

/**
 * 激活上报
 */
internal suspend fun reportActive() {
    when (val result = Repositories.adReportApi.reportActive()) {
        is ApiResult.Success -> {
            AdLog.info("CJAdSdk.AdReport", "激活上报成功。")
        }
        is ApiResult.Failure -> {
            AdLog.error("CJAdSdk.AdReport", "激活上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
