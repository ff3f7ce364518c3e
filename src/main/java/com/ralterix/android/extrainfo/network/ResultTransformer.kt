/*
 * Runs a suspending network call on a dispatcher (IO by default) and turns every outcome into an
 * ApiResult. A response whose isSuccessful is true becomes Success, and a false one becomes an
 * Error carrying the response's code and msg. Anything thrown goes to mapThrowable. asResult is
 * asResultWithTransformer with an identity transform, so its result type matches the response
 * data.
 */
package com.ralterix.android.extrainfo.network

import com.ralterix.android.repository.network.BusinessException
import com.ralterix.android.repository.network.api.ApiResponse
import json.GsonProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

object ResultTransformer {
    suspend fun <T> asResult(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = {},
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): ApiResult<T> {
        return asResultWithTransformer(networkCall, successCall, { it }, dispatcher)
    }

    suspend fun <T, R> asResultWithTransformer(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit,
        transform: (T) -> R,
        dispatcher: CoroutineDispatcher
    ): ApiResult<R> {
        return withContext(dispatcher) {
            try {
                // 执行网络请求
                val response = networkCall()
                if (response.isSuccessful) {
                    // Runs before transform and still on the dispatcher; if it or transform
                    // throws, the catch below turns that into an Error with code -100.
                    successCall(response)
                    ApiResult.Success(transform(response.data))
                } else {
                    ApiResult.Error(
                        BusinessException(
                            response.code,
                            response.msg
                        )
                    )
                }
            } catch (e: Throwable) {
                mapThrowable(e)
            }
        }
    }

    private fun mapThrowable(e: Throwable): ApiResult<Nothing> {
        // Each branch yields an Error, and -100 marks failures with no usable server code.
        return when (e) {
            is HttpException -> {
                // A 403 skips the error body entirely and keeps only the exception's message.
                if (e.code() == 403) {
                    ApiResult.Error(BusinessException(errorCode = -100, e.message))
                } else {
                    val body = e.response()?.errorBody()
                    if (body != null) {
                        try {
                            // Reads the error body as an ApiResponse so the server's own code and
                            // msg reach the caller instead of the HTTP status.
                            val errorBody = GsonProvider.gson()
                                .fromJson<ApiResponse<*>>(body.charStream(), ApiResponse::class.java)
                            if (errorBody != null) ApiResult.Error(
                                BusinessException(
                                    errorBody.code,
                                    errorBody.msg
                                )
                            ) else ApiResult.Error(
                                BusinessException(errorCode = -100, e.message)
                            )
                        } catch (parseError: Exception) {
                            // A malformed body reports the parser's message, not the HTTP one.
                            ApiResult.Error(BusinessException(errorCode = -100, parseError.message))
                        }
                    } else {
                        ApiResult.Error(BusinessException(errorCode = -100, e.message))
                    }
                }
            }
            else -> ApiResult.Error(BusinessException(errorCode = -100, e.message))
        }
    }
}
