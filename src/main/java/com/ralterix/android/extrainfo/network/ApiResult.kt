/*
 * Wraps an extra-info call's outcome: Success holds the data, Error the BusinessException.
 */
package com.ralterix.android.extrainfo.network

import com.ralterix.android.repository.network.BusinessException

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val apiError: BusinessException) : ApiResult<Nothing>()
}
