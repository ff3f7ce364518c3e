package com.ralterix.android.ad.network

import com.ralterix.android.repository.network.BusinessException

/**
 * Result of one ad-server call: Loading (first item of a flow), Success or Failure.
 */
abstract class ApiResult<out T> {
    /**
     * Loading holds no data; as ApiResult<Nothing> it fits any ApiResult<T>.
     */
    class Loading : ApiResult<Nothing>()
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Failure(val error: BusinessException) : ApiResult<Nothing>()
}
