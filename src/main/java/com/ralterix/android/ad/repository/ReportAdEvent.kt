/*
 * Reports one ad event to the server. The full parameter set is logged before the call and again
 * on success, so the two lines can be matched in the log, while a failure is only logged.
 */
package com.ralterix.android.ad.repository

import com.ralterix.android.ad.network.ApiResult
import com.ralterix.android.ad.utils.AdLog

/**
 * errorCode is a plain string that this function only logs and forwards, so every value is handled
 * the same way here.
 */
internal suspend fun reportAdEvent(
    eventType: ReportHelper.AdEventType,
    requestId: String,
    platformId: String,
    adPosition: ReportHelper.AdPositionType,
    cpm: Int,
    errorCode: String
) {
    AdLog.info(
        "CJAdSdk.AdReport",
        "广告事件[${eventType.eventTypeName}]上报开始，参数：\n "
                + "requestId: $requestId, platform $platformId, adPosition ${adPosition.posName}, cpm $cpm , errorCode $errorCode"
    )
    // The API takes requestId first and eventType second, which differs from this function's
    // parameter order, so keep each argument in its matching slot when editing.
    when (val result = Repositories.adReportApi.reportAdEvent(requestId, eventType, platformId, adPosition, cpm, errorCode)) {
        is ApiResult.Success -> {
            AdLog.info(
                "CJAdSdk.AdReport",
                "广告事件[${eventType.eventTypeName}]上报成功！参数： \n "
                        + "requestId: $requestId, platform $platformId, adPosition ${adPosition.posName}, cpm $cpm , errorCode $errorCode"
            )
        }
        is ApiResult.Failure -> {
            AdLog.error("CJAdSdk.AdReport", "广告事件[${eventType.eventTypeName}]上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
