/*
 * Sends the launch report with the OAID. Once that succeeds, it starts the follow-up reports based
 * on ReportBehaviorCache as it stands after the call.
 */
package com.ralterix.android.ad.repository

import com.ralterix.android.ad.network.ApiResult
import com.ralterix.android.ad.repository.localcache.ReportBehaviorCache
import com.ralterix.android.ad.utils.AdLog

/**
 * 应用启动上报
 */
internal suspend fun reportAppLaunch(oaid: String) {
    when (val result = Repositories.adReportApi.launchApp(oaid)) {
        is ApiResult.Success -> {
            AdLog.info("CJAdSdk.AdReport", "启动上报，成功获取上报参数:\n ${ReportBehaviorCache.dump()}")
            // Activation is launched here only when lowSplashCpmFilter is 0. Any other value
            // leaves activation to another path, such as the delayed plan in reportCpm.
            if(ReportBehaviorCache.lowSplashCpmFilter == 0) {
                ReportHelper.launchReportActive()
            }

            // Device info is reported after every successful launch report, whatever the filter
            // value, and nothing follows a failed launch report.
            ReportHelper.launchReportSysInfo()
        }
        is ApiResult.Failure -> {
            AdLog.error("CJAdSdk.AdReport", "启动上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
