package z3

import com.ralterix.android.extrainfo.ExtraMode
import com.ralterix.android.repository.network.api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Filing info (the extra rows of the About page) of one project and client.
 */
interface ExtraInfoApi {
    /**
     * Relative to the Retrofit base URL; both values go as query parameters.
     */
    @GET("extraInfo")
    suspend fun getExtraInfo(
        @Query("projectId") projectId: String,
        @Query("appClient") appClient: String
    ): ApiResponse<ExtraInfoResponse>
}

data class ExtraInfoResponse(val list: List<ExtraMode>)
