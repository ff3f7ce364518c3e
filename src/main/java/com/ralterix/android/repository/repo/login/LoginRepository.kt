package com.ralterix.android.repository.repo.login

import com.ralterix.android.repository.network.Result2
import com.ralterix.android.repository.network.api.model.LoginResponse
import kotlinx.coroutines.flow.Flow

interface LoginRepository {
    /**
     * Collectors must handle null, because the flow's element type is nullable and it comes
     * straight from stored login data.
     */
    fun observeState(): Flow<LoginResponse?>

    suspend fun phoneLogin(
        phone: String,
        code: String
    ): Result2<LoginResponse>

    suspend fun guestLogin():Result2<LoginResponse>

    suspend fun unregister(): Result2<Unit>

    suspend fun loadUserInfo()

    suspend fun sendVerifyCode(phone: String): Result2<Unit>
}
