/*
 * Sends the device info report through the shared report API. The outcome is only logged, with the
 * error code and message on failure, and nothing is retried.
 */
package com.ralterix.android.ad.repository

import com.ralterix.android.ad.network.ApiResult
import com.ralterix.android.ad.utils.AdLog

/**
 * 设备信息上报
 */
internal suspend fun reportSysInfo() {
    when (val result = Repositories.adReportApi.reportSysInfo()) {
        is ApiResult.Success -> {
            AdLog.info("CJAdSdk.AdReport", "设备信息上报成功。}")
        }
        is ApiResult.Failure -> {
            AdLog.error("CJAdSdk.AdReport", "设备信息上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
