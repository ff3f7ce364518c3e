/*
 * Runs each login operation by passing a LoginService call to the injected transformer's asResult,
 * with lambdas that save the LoginResponse data to LoginDataStore or clear it. observeState reads
 * straight from that store, so saved or cleared logins reach its collectors.
 */
package com.ralterix.android.repository.repo.login

import com.ralterix.android.repository.datastore.LoginDataStore
import com.ralterix.android.repository.network.NetworkResult
import com.ralterix.android.repository.network.ResultFlowTransformer
import com.ralterix.android.repository.network.api.model.LoginResponse
import com.ralterix.android.repository.network.api.service.LoginService
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginRepositoryImpl : LoginRepository, KoinComponent {

    /**
     * Koin's inject() resolves lazily on first access, so these bindings must be registered before
     * any method runs.
     */
    private val loginService: LoginService by inject()
    private val dataStore: LoginDataStore by inject()
    private val transformer: ResultFlowTransformer by inject()

    override fun observeState(): Flow<LoginResponse?> = dataStore.observeLogin()


    override suspend fun phoneLogin(phone: String, code: String): NetworkResult<LoginResponse> {
        // saveLoginResponse gets false here and true in guestLogin, so the stored login records which path
        // created it.
        return transformer.asResult(
            networkCall = { loginService.phoneRegister(phone, code) },
            successCall = { dataStore.saveLoginResponse(it.data, false) },
            transformer = { it }
        )
    }

    override suspend fun guestLogin(): NetworkResult<LoginResponse> {
        // Works the same way as phoneLogin but needs no input and saves the login with true.
        return transformer.asResult(
            networkCall = { loginService.guestRegister("")},
            successCall = { dataStore.saveLoginResponse(it.data, true) },
            transformer = { it }
        )
    }

    override suspend fun sendVerifyCode(phone: String): NetworkResult<Unit> {
        // No successCall is passed, so nothing is stored, and the empty transformer turns the
        // response into Unit.
        return transformer.asResult(networkCall = {loginService.sendVerifyCode(phone)}, transformer = { })
    }

    override suspend fun logout() {
        // Only local storage is cleared; no LoginService call is made.
        dataStore.clearAll()
    }


    override suspend fun unregister(): NetworkResult<Unit> {
        // Clears the store through successCall, after the unregister call rather than on its own
        // as logout does.
        return transformer.asResult(networkCall = {loginService.unregister(emptyMap())},
            successCall = { dataStore.clearAll()},
            transformer = { }
        )
    }


}
