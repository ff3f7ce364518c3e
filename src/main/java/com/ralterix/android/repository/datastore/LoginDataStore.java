/*
 * Stores a login response, with a guest-login flag, and exposes it and a token as Kotlin flows.
 * Save, update and clear are suspend functions, seen from Java with a trailing Continuation and an
 * Object return.
 */
package com.ralterix.android.repository.datastore;

import com.ralterix.android.repository.network.api.model.LoginResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface LoginDataStore {

    Flow<LoginResponse> observeLogin();

    Flow<String> tokenFlow();

    Object saveLoginResponse(LoginResponse response, boolean guestLogin, Continuation continuation);

    Object updateMobile(String phone, Continuation continuation);

    Object clearAll(Continuation continuation);

}
