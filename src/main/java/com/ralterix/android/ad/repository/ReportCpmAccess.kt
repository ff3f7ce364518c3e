/*
 * Sends the accessCpm key-behavior report, which reportCpm launches once the CPM threshold is met,
 * and logs the outcome.
 */
package com.ralterix.android.ad.repository

import com.ralterix.android.ad.network.ApiResult
import com.ralterix.android.ad.utils.AdLog

/**
 * 关键行为 accessCpm
 */
internal suspend fun reportCpmAccess() {
    AdLog.info("CJAdSdk.AdReport", "关键行为[accessCpm]触发，开始关键行为上报。")
    // A failure is only logged, so the caller gets no signal to retry.
    when (val result = Repositories.adReportApi.reportAccessCpm()) {
        is ApiResult.Success -> {
            AdLog.info("CJAdSdk.AdReport", "关键行为[accessCpm] 上报成功。")
        }
        is ApiResult.Failure -> {
            AdLog.error("CJAdSdk.AdReport", "关键行为[accessCpm]上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
