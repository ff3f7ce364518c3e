/*
 * Wraps a typed payload with a status code and message; success means code 0 or 200.
 */
package com.ralterix.android.repository.network.api

data class ApiResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
) {
    /**
     * 是否请求成功 (Is request successfully)
     */
    val isSuccessful: Boolean
        get() = code == 0 || code == 200
}
