/*
 * Wraps the report calls so callers need no coroutine of their own. Each public function launches
 * one call and returns at once, so results never reach the caller.
 */
package com.ralterix.android.ad.repository

import kotlinx.coroutines.launch

/**
 * Starts the reports in the process scope and leaves them to run; the SDK's eCPM strings become
 * whole fen.
 */
object ReportHelper {
    enum class AdEventType(val eventType: Int, val eventTypeName: String) {
        AdLoaded(1, "加载成功"),
        AdShowed(2, "展示"),
        AdError(3, "加载失败")
    }

    enum class AdPositionType(val posId: String, val posName: String) {
        Feed("1", "信息流"),
        Full("2", "全屏视频"),
        Interstitial("3", "插屏"),
        RewardVideo("4", "激励视频")
    }

    fun report(
        requestId: String,
        eventType: AdEventType,
        sdkName: String = "",
        positionType: AdPositionType,
        ecpm: Int = 0,
        errorCode: String = ""
    ) = launch { reportAdEvent(eventType, requestId, sdkName, positionType, ecpm, errorCode) }

    fun reportEcpm(sdkName: String, positionType: AdPositionType, ecpm: Int) =
        launch { reportCpm(ecpm, sdkName, positionType) }

    /**
     * Truncates toward zero: "12.87" gives 12; null or an unparsable string gives 0.
     */
    fun convertEcpm(ecpm: String?): Int = ecpm?.toDoubleOrNull()?.toInt() ?: 0

    fun launchReportActive() = launch { reportActive() }

    fun launchReportSysInfo() = launch { reportSysInfo() }

    fun launchReportCpmAccess() = launch { reportCpmAccess() }

    /**
     * A new ReportHelperAppScope is built on every call.
     */
    private fun launch(block: suspend () -> Unit) {
        ReportHelperAppScope().launch { block() }
    }
}
