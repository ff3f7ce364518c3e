package com.ralterix.android.repository.network

/**
 * Every network call resolves to exactly one of these; Success data may be null.
 */
sealed interface NetworkResult {
    data class Success(val data: Any?) : NetworkResult
    data class Error(val error: BusinessException) : NetworkResult {
        companion object
    }
}
