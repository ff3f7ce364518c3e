/*
 * Wraps a suspending network call that returns an ApiResponse into an ApiResult, either as a
 * single suspended result or as a Flow that first emits Loading. Both paths run the call on a
 * dispatcher, which defaults to IO. They invoke successCall only when the response reports
 * success, and turn a non-success response into a Failure that carries its code and msg. Anything
 * thrown goes through handleError, which logs it and maps it to a Failure holding a
 * BusinessException.
 */
package com.ralterix.android.ad.network

import com.ralterix.android.ad.utils.AdLog
import com.ralterix.android.repository.network.BusinessException
import com.ralterix.android.repository.network.api.ApiResponse
import json.GsonProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

object ResultTransformer {
    /**
     * 包装网络请求
     */
    suspend fun <T> asResult(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = {},
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): ApiResult<T> {
        // Passes an identity transformer, so R is T and the response data reaches Success
        // unchanged.
        return asResultOn(networkCall, successCall, { it }, dispatcher)
    }

    /**
     * 包装网络请求为 flow
     * */
    fun <T> asResultFlow(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = {},
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Flow<ApiResult<T>> {
        return flow {
            // Loading is emitted before the call starts, so a collector sees it first even when
            // the call then throws.
            emit(ApiResult.Loading())
            val response = networkCall()
            if (response.isSuccessful) {
                successCall(response)
                emit(ApiResult.Success(response.data))
            } else {
                emit(ApiResult.Failure(BusinessException(response.code, response.msg)))
            }
        }.flowOn(dispatcher).catch {
            emit(handleError(it))
        }
    }

    /**
     * 转换结果，将 ApiResponse 的 data 转换成 R
     * */
    suspend fun <T, R> asResultOn(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit,
        transformer: (T) -> R,
        dispatcher: CoroutineDispatcher
    ): ApiResult<R> {
        // The try inside withContext covers networkCall, successCall and transformer, so an
        // exception from any of them returns a Failure instead of propagating.
        return withContext(dispatcher) {
            try {
                val response = networkCall()
                if (response.isSuccessful) {
                    successCall(response)
                    ApiResult.Success(transformer(response.data))
                } else {
                    ApiResult.Failure(
                        error = BusinessException(
                            errorCode = response.code,
                            errorMessage = response.msg
                        )
                    )
                }
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    /**
     * A 403 keeps the HTTP code and the exception message. Other HTTP codes take code and msg from
     * the error body parsed as ApiResponse. Everything else falls back to -100.
     */
    private fun handleError(e: Throwable): ApiResult.Failure {
        AdLog.error("CJAdSdk.AdHttp", e)
        return when {
            e is HttpException -> {
                when (e.code()) {
                    403 -> {
                        ApiResult.Failure(
                            BusinessException(
                                errorCode = e.code(),
                                errorMessage = e.message
                            )
                        )
                    }

                    else -> {
                        // With no response or no error body, the elvis branch yields -100. In the
                        // inner catch, e is the parse exception, so its message is used rather
                        // than the HTTP one.
                        e.response()?.errorBody()?.let { errorBody ->
                            try {
                                // 尝试解析为业务错误
                                val apiResponse = GsonProvider.gson().fromJson(
                                    errorBody.charStream(),
                                    ApiResponse::class.java
                                )
                                // Gson returns null for an empty body, which this branch maps to
                                // -100 with the HTTP exception's message.
                                if (apiResponse != null) {
                                    ApiResult.Failure(
                                        BusinessException(
                                            errorCode = apiResponse.code,
                                            errorMessage = apiResponse.msg
                                        )
                                    )
                                } else {
                                    // 解析失败，则认为是未知错误
                                    ApiResult.Failure(
                                        BusinessException(-100, e.message)
                                    )
                                }
                            } catch (e: Exception) {
                                // 解析失败，则认为是未知错误
                                ApiResult.Failure(
                                    BusinessException(-100, e.message)
                                )
                            }
                        } ?: ApiResult.Failure(
                            BusinessException(-100, e.message)
                        )
                    }
                }
            }

            else -> {
                // 其他异常，则认为是未知错误
                ApiResult.Failure(
                    BusinessException(-100, e.message)
                )
            }
        }
    }

}
