/*
 * Declares the login operations: observing the stored login, phone or guest login, sending a
 * verification code, unregistering and logging out.
 */
package com.ralterix.android.repository.repo.login

import com.ralterix.android.repository.network.NetworkResult
import com.ralterix.android.repository.network.api.model.LoginResponse
import kotlinx.coroutines.flow.Flow

interface LoginRepository {
    fun observeState(): Flow<LoginResponse?>

    suspend fun phoneLogin(
        phone: String,
        code: String
    ): NetworkResult<LoginResponse>

    suspend fun guestLogin():NetworkResult<LoginResponse>

    suspend fun unregister(): NetworkResult<Unit>

    /**
     * Unlike the other calls, logout returns no NetworkResult, so callers get no result value
     * back.
     */
    suspend fun logout()

    suspend fun sendVerifyCode(phone: String): NetworkResult<Unit>
}
