/*
 * Wraps each ad backend endpoint in a call that builds a string parameter map from AdLocalCache,
 * AdConfigCache and device checks, and sends it through one lazily created Retrofit service.
 * ResultTransformer runs each request and, when the request succeeds, runs the optional
 * successCall. Most successCalls write a flag or time back into the caches or call save() on the
 * response data, so a later call may send different values. For example, reportSysInfo drops its
 * device fields once sysInfoReported is set. The two switch loaders return a Flow, and the other
 * methods are suspend functions returning ApiResult.
 */
package com.ralterix.android.ad.repository.impl

import api.AdApi
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.network.ApiResult
import com.ralterix.android.ad.network.ResultTransformer
import com.ralterix.android.ad.network.RetrofitHolder
import com.ralterix.android.ad.repository.AdReportApi
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.ad.repository.model.BlackIdBean
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.ad.repository.model.LaunchBean
import com.ralterix.android.ad.repository.model.LoopConfigBean
import com.ralterix.android.ad.repository.model.SplashBean
import com.ralterix.android.ad.repository.model.VideoBean
import com.ralterix.android.ad.utils.currentTime
import com.ralterix.android.ad.utils.toFlagString
import com.ralterix.android.sysinfo.CpuDataNativeProvider
import device.ChargingInfoProvider
import device.DeviceStateChecker
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state of its own besides the service; every value it sends or records lives in the
 * shared cache objects.
 */
internal class AdRepositoryImpl : AdReportApi {

    /**
     * Created on first use, so RetrofitHolder.retrofit() is not touched until the first request,
     * and the same instance then serves every method here.
     */
    private val adService: AdApi by lazy {
        RetrofitHolder.retrofit().create(AdApi::class.java)
    }

    /**
     * The parameter map is built inside networkCall, so the cache values and device checks are
     * those read at the moment ResultTransformer invokes it, not when this Flow is created.
     */
    override fun loadAdSwitchV4(): Flow<*> {
        return ResultTransformer.asResultFlow(networkCall = {
            val params = buildMap<String, String> {
                // Taken from AdLocalCache here, whereas loadAdSwitchV5 sends the oaid passed by
                // its caller.
                put("oaid", AdLocalCache.oaid)
                put("businessId", AdConfigCache.businessId)
                put("cpuName", CpuDataNativeProvider.cpuName)
                put("isRooted", DeviceStateChecker.isRooted().toFlagString())

                val chargingInfo = ChargingInfoProvider.chargingStatus(AdSdk.context)

                put("isCharging", chargingInfo.isCharging.toFlagString())
                // Sent with toString rather than toFlagString, so the raw charging type value
                // passes through instead of a flag.
                put("chargingType", chargingInfo.chargingType.toString())
                put("adbEnabled", DeviceStateChecker.isAdbEnabled(AdSdk.context).toFlagString())
                put("hasSimCard", DeviceStateChecker.hasSimCard(AdSdk.context).toFlagString())
                put("hasVpn", DeviceStateChecker.hasVpn(AdSdk.context).toFlagString())
                put("hasProxy", DeviceStateChecker.hasProxy(AdSdk.context).toFlagString())
            }
            adService.loadAdSwitchV4(params)
        }, successCall = {
            it.data.save()
        })
    }

    /**
     * Sends the same fields as loadAdSwitchV4 except oaid, which comes from the argument, so a
     * caller can send an oaid that AdLocalCache does not hold yet. Both switch calls run save() on
     * the response data when they succeed.
     */
    override fun loadAdSwitchV5(oaid: String): Flow<*> {
        return ResultTransformer.asResultFlow(networkCall = {
            val params = buildMap<String, String> {
                put("oaid", oaid)
                put("businessId", AdConfigCache.businessId)
                put("cpuName", CpuDataNativeProvider.cpuName)
                put("isRooted", DeviceStateChecker.isRooted().toFlagString())

                val chargingInfo = ChargingInfoProvider.chargingStatus(AdSdk.context)

                put("isCharging", chargingInfo.isCharging.toFlagString())
                put("chargingType", chargingInfo.chargingType.toString())
                put("adbEnabled", DeviceStateChecker.isAdbEnabled(AdSdk.context).toFlagString())
                put("hasSimCard", DeviceStateChecker.hasSimCard(AdSdk.context).toFlagString())
                put("hasVpn", DeviceStateChecker.hasVpn(AdSdk.context).toFlagString())
                put("hasProxy", DeviceStateChecker.hasProxy(AdSdk.context).toFlagString())
            }
            adService.loadAdSwitchV5(params)
        }, successCall = {
            it.data.save()
        })
    }

    /**
     * Sends the cached isBlack as "1" or "0". On success the flag is replaced by whether the
     * server's isBlack equals "1", so any other value, "0" included, clears it.
     */
    override suspend fun updateBlackId(): ApiResult<BlackIdBean> {
        return ResultTransformer.asResult(networkCall = {
            val params = hashMapOf<String, String>()
            params["oaid"] = AdLocalCache.oaid
            params["businessId"] = AdConfigCache.businessId
            params["blackType"] = AdConfigCache.blackType
            params["isBlack"] = (if (AdConfigCache.isBlack) "1" else "0")
            adService.updateBlackId(params)
        }, successCall = {
            AdConfigCache.isBlack = it.data.isBlack == "1"
        })
    }

    /**
     * Sends an empty map; the returned loop config's save() runs only on success.
     */
    override suspend fun loadAdLoopConfig(): ApiResult<LoopConfigBean> {
        return ResultTransformer.asResult(networkCall = {
            adService.loadAdLoopConfig(HashMap())
        }, successCall = {
            it.data.save()
        })
    }

    /**
     * reportAccessCpm, reportActive and reportReactive share the reportBehavior endpoint. They
     * differ only in eventType ("4", "2", "3") and in which AdLocalCache flag is set after
     * success, so a failed report leaves its flag unset.
     */
    override suspend fun reportAccessCpm(): ApiResult<Any> {
        return ResultTransformer.asResult(networkCall = {
            val map = hashMapOf<String, String>()
            map["oaid"] = AdLocalCache.oaid
            map["eventType"] = "4"
            map["totalCpm"] = AdLocalCache.totalCpm.toString()
            adService.reportBehavior(map)
        }, successCall = {
            AdLocalCache.accessCpmReported = true
        })
    }

    /**
     * Besides activeReported, a successful report stores currentTime() in reActiveReportTime.
     * reportReactive only sets reActiveReported and does not touch that time.
     */
    override suspend fun reportActive(): ApiResult<Any> {
        return ResultTransformer.asResult(networkCall = {
            val map = hashMapOf<String, String>()
            map["oaid"] = AdLocalCache.oaid
            map["eventType"] = "2"
            map["totalCpm"] = AdLocalCache.totalCpm.toString()
            adService.reportBehavior(map)
        }, successCall = {
            AdLocalCache.activeReported = true
            AdLocalCache.reActiveReportTime = currentTime()
        })
    }

    /**
     * Sends the same oaid and totalCpm fields as the other behaviour reports.
     */
    override suspend fun reportReactive(): ApiResult<Any> {
        return ResultTransformer.asResult(networkCall = {
            val map = hashMapOf<String, String>()
            map["oaid"] = AdLocalCache.oaid
            map["eventType"] = "3"
            map["totalCpm"] = AdLocalCache.totalCpm.toString()
            adService.reportBehavior(map)
        }, successCall = {
            AdLocalCache.reActiveReported = true
        })
    }

    /**
     * The four random loaders each send an empty map and pass no successCall, so their results are
     * only handed back to the caller and nothing is cached here.
     */
    override suspend fun loadRandomInsert(): ApiResult<InsertBean> {
        return ResultTransformer.asResult(networkCall = {
            adService.loadRandomInsert(HashMap())
        })
    }

    override suspend fun loadRandomFeed(): ApiResult<FeedBean> {
        return ResultTransformer.asResult(networkCall = {
            adService.loadRandomFeed(HashMap())
        })
    }

    override suspend fun loadRandomVideo(): ApiResult<VideoBean> {
        return ResultTransformer.asResult(networkCall = {
            adService.loadRandomVideo(HashMap())
        })
    }

    override suspend fun loadRandomSplash(): ApiResult<SplashBean> {
        return ResultTransformer.asResult(networkCall = {
            adService.loadRandomSplash(HashMap())
        })
    }

    /**
     * oaid and businessId are sent on every call. The device fields follow the same order and
     * encoding as in the switch loaders.
     */
    override suspend fun reportSysInfo(): ApiResult<Any> {
        return ResultTransformer.asResult(networkCall = {
            val map = buildMap<String, String> {
                put("oaid", AdLocalCache.oaid)
                put("businessId", AdConfigCache.businessId)
                // Device details are sent only until a report has succeeded once
                if (!AdLocalCache.sysInfoReported) {
                    put("cpuName", CpuDataNativeProvider.cpuName)
                    put("isRooted", DeviceStateChecker.isRooted().toFlagString())

                    val chargingInfo = ChargingInfoProvider.chargingStatus(AdSdk.context)

                    put("isCharging", chargingInfo.isCharging.toFlagString())
                    put("chargingType", chargingInfo.chargingType.toString())
                    put("adbEnabled", DeviceStateChecker.isAdbEnabled(AdSdk.context).toFlagString())
                    put("hasSimCard", DeviceStateChecker.hasSimCard(AdSdk.context).toFlagString())
                    put("hasVpn", DeviceStateChecker.hasVpn(AdSdk.context).toFlagString())
                    put("hasProxy", DeviceStateChecker.hasProxy(AdSdk.context).toFlagString())
                }
            }
            adService.reportSysInfo(map)
        }, successCall = {
            AdLocalCache.sysInfoReported = true
        })
    }

    /**
     * customerId is fixed to "0", and eventType is sent as the string form of the enum value's
     * eventType property. Without a successCall, nothing local changes whether the request
     * succeeds or fails.
     */
    override suspend fun reportAdEvent(
        requestId: String,
        eventType: ReportHelper.AdEventType,
        platformId: String,
        adPosition: ReportHelper.AdPositionType,
        cpm: Int,
        errorCode: String
    ): ApiResult<Any> {
        return ResultTransformer.asResult(networkCall = {
            val map = hashMapOf<String, String>()
            map["oaid"] = AdLocalCache.oaid
            map["customerId"] = "0"
            map["cpm"] = cpm.toString()
            map["adNetworkPlatformId"] = platformId
            map["adPosition"] = adPosition.posId
            map["eventType"] = eventType.eventType.toString()
            map["requestId"] = requestId
            map["errorCode"] = errorCode
            adService.reportAdEvent(map)
        })
    }

    /**
     * Sends the same fields as reportAdEvent minus eventType, requestId and errorCode. The empty
     * successCall leaves all cache state untouched.
     */
    override suspend fun reportCpm(
        platformId: String,
        cpm: Int,
        adPositionType: ReportHelper.AdPositionType
    ): ApiResult<Any> {
        return ResultTransformer.asResult(networkCall = {
            val map = hashMapOf<String, String>()
            map["oaid"] = AdLocalCache.oaid
            map["customerId"] = "0"
            map["cpm"] = cpm.toString()
            map["adNetworkPlatformId"] = platformId
            map["adPosition"] = adPositionType.posId
            adService.reportCpm(map)
        }, successCall = {
        })
    }

    /**
     * Sends the passed oaid together with the totalCpm cached in AdLocalCache. On success save()
     * is called on the returned LaunchBean data.
     */
    override suspend fun launchApp(oaid: String): ApiResult<LaunchBean> {
        return ResultTransformer.asResult(networkCall = {
            val map = hashMapOf<String, String>()
            map["oaid"] = oaid
            map["totalCpm"] = AdLocalCache.totalCpm.toString()
            adService.launchApp(map)
        }, successCall = {
            it.data.save()
        })
    }
}
