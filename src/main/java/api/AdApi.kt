/*
 * Declares the ad server's endpoints for Retrofit, which generates the implementation. Each
 * suspend method posts its map as url-encoded form fields to a path relative to the Retrofit base
 * URL, then resumes with the decoded ApiResponse. The calls keep no state of their own, so the
 * order they run in is left to the caller.
 */
package api

import com.ralterix.android.ad.repository.model.AdSwitchBean
import com.ralterix.android.ad.repository.model.BlackIdBean
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.ad.repository.model.LaunchBean
import com.ralterix.android.ad.repository.model.LoopConfigBean
import com.ralterix.android.ad.repository.model.SplashBean
import com.ralterix.android.ad.repository.model.VideoBean
import com.ralterix.android.repository.network.api.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The ad server: switches, blacklist, loop-play config, self-served ads and the reports. Every
 * call is a form POST of the parameters AdRepositoryImpl builds.
 */
interface AdApi {
    /**
     * Both switch versions decode into the same AdSwitchBean; only the path differs.
     */
    @FormUrlEncoded
    @POST("ad/switchV4")
    suspend fun loadAdSwitchV4(@FieldMap params: Map<String, String>): ApiResponse<AdSwitchBean>

    @FormUrlEncoded
    @POST("ad/switchV5")
    suspend fun loadAdSwitchV5(@FieldMap params: Map<String, String>): ApiResponse<AdSwitchBean>

    @FormUrlEncoded
    @POST("ad/updateBlackId")
    suspend fun updateBlackId(@FieldMap params: Map<String, String>): ApiResponse<BlackIdBean>

    @FormUrlEncoded
    @POST("ad/loopConfig")
    suspend fun loadAdLoopConfig(@FieldMap params: Map<String, String>): ApiResponse<LoopConfigBean>

    /**
     * Report endpoints are typed Any, so their response body gets no fixed shape here.
     */
    @FormUrlEncoded
    @POST("report/behavior")
    suspend fun reportBehavior(@FieldMap params: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ad/randomInsert")
    suspend fun loadRandomInsert(@FieldMap params: Map<String, String>): ApiResponse<InsertBean>

    @FormUrlEncoded
    @POST("ad/randomFeed")
    suspend fun loadRandomFeed(@FieldMap params: Map<String, String>): ApiResponse<FeedBean>

    @FormUrlEncoded
    @POST("ad/randomVideo")
    suspend fun loadRandomVideo(@FieldMap params: Map<String, String>): ApiResponse<VideoBean>

    @FormUrlEncoded
    @POST("ad/randomSplash")
    suspend fun loadRandomSplash(@FieldMap params: Map<String, String>): ApiResponse<SplashBean>

    /**
     * Every parameter map holds only strings, so a number such as a cpm must be formatted by the
     * caller before it goes into the map.
     */
    @FormUrlEncoded
    @POST("report/sysInfo")
    suspend fun reportSysInfo(@FieldMap params: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("report/adEvent")
    suspend fun reportAdEvent(@FieldMap params: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("report/cpm")
    suspend fun reportCpm(@FieldMap params: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("app/launch")
    suspend fun launchApp(@FieldMap params: Map<String, String>): ApiResponse<LaunchBean>
}
