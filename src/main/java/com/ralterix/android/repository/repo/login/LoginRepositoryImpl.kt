package com.ralterix.android.repository.repo.login

import com.ralterix.android.repository.datastore.LoginDataStore
import com.ralterix.android.repository.network.Result2
import com.ralterix.android.repository.network.ResultFlowTransformer
import com.ralterix.android.repository.network.api.model.LoginResponse
import com.ralterix.android.repository.network.api.service.LoginService
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginRepositoryImpl : LoginRepository, KoinComponent {

    /**
     * These are resolved lazily on first access, so Koin must be started before any method runs,
     * not before construction.
     */
    private val loginService: LoginService by inject()
    private val dataStore: LoginDataStore by inject()
    private val transformer: ResultFlowTransformer by inject()

    override fun observeState(): Flow<LoginResponse?> = dataStore.observeLogin()


    override suspend fun phoneLogin(phone: String, code: String): Result2<LoginResponse> {
        // saveLogin gets false here and true in guestLogin, so the stored login records which path
        // created it.
        return transformer.asResult(
            call = { loginService.phoneRegister(phone, code) },
            save = { dataStore.saveLogin(it.data, false) },
            map = { it }
        )
    }

    override suspend fun guestLogin(): Result2<LoginResponse> {
        return transformer.asResult(
            call = { loginService.guestRegister(deviceId = "")},
            save = { dataStore.saveLogin(it.data, true) },
            map = { it }
        )
    }

    override suspend fun sendVerifyCode(phone: String): Result2<Unit> {
        // There is no save step, so sending a code stores nothing, and the response is mapped to
        // Unit.
        return transformer.asResult(call = {loginService.sendVerifyCode(phone)}, map = { })
    }

    override suspend fun loadUserInfo() {
        dataStore.getLogin()
    }


    override suspend fun unregister(): Result2<Unit> {
        return transformer.asResult(call = {loginService.unregister(emptyMap())},
            save = { dataStore.getLogin()},
            map = { }
        )
    }


}
