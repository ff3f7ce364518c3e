/*
 * Runs a suspending API call on a dispatcher and turns its ApiResponse into a NetworkResult. A
 * response marked successful is mapped by the caller's transformer into Success. A response not
 * marked successful becomes Error with the server's code and msg. Anything thrown goes to
 * handleException, which gives code -100 unless an HTTP error body carries the server's own
 * values; a 403 also clears the stored login data.
 */
package com.ralterix.android.repository.network

import com.google.gson.Gson
import com.ralterix.android.repository.datastore.LoginDataStore
import com.ralterix.android.repository.network.api.ApiResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.d
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

class ResultFlowTransformer : KoinComponent {
    private val gson: Gson by inject()
    private val dataStore: LoginDataStore by inject()
    private val scope: CoroutineScope by inject()

    suspend fun <T, R> asResult(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (response: ApiResponse<T>) -> Unit = {},
        transformer: (data: T) -> R,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): NetworkResult<R> {
        return withContext(dispatcher) {
            try {
                val response = networkCall()
                if (response.isSuccessful) {
                    // successCall is launched in the injected scope rather than the caller's
                    // coroutine, so asResult returns without waiting for it and cancelling the
                    // caller does not cancel it.
                    scope.launch { successCall(response) }
                    // transformer runs inside the try, so an exception it throws becomes an Error
                    // result instead of escaping.
                    NetworkResult.Success(transformer(response.data))
                } else {
                    NetworkResult.Error(
                        BusinessException(
                            response.code,
                            response.msg
                        )
                    )
                }
            } catch (throwable: Throwable) {
                handleException(throwable)
            }
        }
    }

    private suspend fun handleException(e: Throwable): NetworkResult<Nothing> {
        "Network".d(e)
        // Any failure that is not an HttpException ends in the -100 branch at the bottom, with
        // only its message kept.
        return if (e is HttpException) {
            // A 403 clears the login data store before the -100 error is returned.
            if (e.code() == 403) {
                dataStore.clearAll()
                NetworkResult.Error(BusinessException(-100, e.message))
            } else {
                val errorBody = e.response()?.errorBody()
                if (errorBody != null) {
                    // The error body is parsed as an ApiResponse so the server's own code and
                    // message reach the caller; a body that is not one gives the -100 code.
                    val result: ApiResponse<*>? =
                        runCatching { gson.fromJson(errorBody.charStream(), ApiResponse::class.java) }.getOrNull()
                    if (result == null) {
                        NetworkResult.Error(BusinessException(-100, e.message))
                    } else {
                        NetworkResult.Error(
                            BusinessException(
                                result.code,
                                result.msg
                            )
                        )
                    }
                } else {
                    // An HttpException with no error body keeps only its own message.
                    NetworkResult.Error(BusinessException(-100, e.message))
                }
            }
        } else {
            NetworkResult.Error(BusinessException(-100, e.message))
        }
    }
}
