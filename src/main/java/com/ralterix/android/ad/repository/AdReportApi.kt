/*
 * Declares the ad server calls as the rest of the library sees them. The two switch loads return
 * flows of untyped items, and every other call is a suspend function resolving to one ApiResult.
 */
package com.ralterix.android.ad.repository

import com.ralterix.android.ad.network.ApiResult
import com.ralterix.android.ad.repository.model.BlackIdBean
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.ad.repository.model.LaunchBean
import com.ralterix.android.ad.repository.model.LoopConfigBean
import com.ralterix.android.ad.repository.model.SplashBean
import com.ralterix.android.ad.repository.model.VideoBean
import kotlinx.coroutines.flow.Flow

/** The ad server's calls: configuration, house ads and reports. */
interface AdReportApi {
    fun loadAdSwitchV4(): Flow<*>

    /**
     * AdSdk.start collects this flow to completion before it calls updateBlackId and loads the
     * loop config.
     */
    fun loadAdSwitchV5(oaid: String): Flow<*>

    suspend fun updateBlackId(): ApiResult<BlackIdBean>

    suspend fun loadAdLoopConfig(): ApiResult<LoopConfigBean>

    suspend fun reportAccessCpm(): ApiResult<Any>

    suspend fun reportActive(): ApiResult<Any>

    suspend fun reportReactive(): ApiResult<Any>

    suspend fun loadRandomInsert(): ApiResult<InsertBean>

    suspend fun loadRandomFeed(): ApiResult<FeedBean>

    suspend fun loadRandomVideo(): ApiResult<VideoBean>

    suspend fun loadRandomSplash(): ApiResult<SplashBean>

    suspend fun reportSysInfo(): ApiResult<Any>

    suspend fun reportAdEvent(
        requestId: String,
        eventType: ReportHelper.AdEventType,
        platformId: String,
        adPosition: ReportHelper.AdPositionType,
        cpm: Int,
        errorCode: String
    ): ApiResult<Any>

    suspend fun reportCpm(platformId: String, cpm: Int, adPositionType: ReportHelper.AdPositionType): ApiResult<Any>

    /**
     * Takes the same oaid that AdSdk.start passes to the V5 switch load.
     */
    suspend fun launchApp(oaid: String): ApiResult<LaunchBean>
}
