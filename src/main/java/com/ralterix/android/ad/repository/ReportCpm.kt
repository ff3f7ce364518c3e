/*
 * Adds an ad's CPM to a local running total and reports it. After a successful report, it uses
 * that total and the ReportBehaviorCache settings to decide whether to launch the activation and
 * accessCpm reports.
 */
package com.ralterix.android.ad.repository

import com.ralterix.android.ad.network.ApiResult
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.ad.repository.localcache.ReportBehaviorCache
import com.ralterix.android.ad.utils.AdLog

/**
 * CPM上报
 */
internal suspend fun reportCpm(cpm: Int, adPlatformId: String, adPosition: ReportHelper.AdPositionType) {
    // The total grows before the request and is not rolled back on failure, so a failed report
    // still counts toward the accessCpm threshold later.
    AdLocalCache.totalCpm += cpm

    AdLog.info(
        "CJAdSdk.AdReport", "CPM 开始上报。 " +
                "参数: platform $adPlatformId, adPositionName ${adPosition.posName}, cpm $cpm , totalCpm ${AdLocalCache.totalCpm}"
    )
    when (val result = Repositories.adReportApi.reportCpm(adPlatformId, cpm, adPosition)) {
        is ApiResult.Success -> {
            AdLog.info(
                "CJAdSdk.AdReport", "CPM上报成功！ " +
                        "参数: platform $adPlatformId, adPositionName ${adPosition.posName}, cpm $cpm , totalCpm ${AdLocalCache.totalCpm}"
            )

            // With activatePlan 2, activation is launched after every successful CPM report, not
            // just the first one.
            if (ReportBehaviorCache.activatePlan == 2) {
                // 延迟激活方案
                AdLog.info("CJAdSdk.AdReport", "延迟激活方案触发，开始延迟激活。")
                ReportHelper.launchReportActive()
            }

            // accessCpm fires once the running total reaches cpmComplete. For example, with
            // cpmComplete 100 and reports of 40, 40 and 30, the totals are 40, 80 and 110, so the
            // third success launches it. A cpmComplete of 0 or less disables this path.
            if (!AdLocalCache.accessCpmReported && ReportBehaviorCache.cpmComplete > 0) {
                // 观察关键行为，accessCpm、当前CPM达标
                if (AdLocalCache.totalCpm >= ReportBehaviorCache.cpmComplete) {
                    ReportHelper.launchReportCpmAccess()
                }
            }
        }

        is ApiResult.Failure -> {
            AdLog.error("CJAdSdk.AdReport", "CPM上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
