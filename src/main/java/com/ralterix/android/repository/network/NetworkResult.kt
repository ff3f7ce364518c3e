/*
 * Holds either a typed value or a BusinessException; because Error is typed Nothing, it fits any
 * NetworkResult type.
 */
package com.ralterix.android.repository.network

sealed interface NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>
    data class Error(val error: BusinessException) : NetworkResult<Nothing> {
        companion object
    }
}
