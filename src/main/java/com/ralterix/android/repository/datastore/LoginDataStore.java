package com.ralterix.android.repository.datastore;

import com.ralterix.android.repository.network.api.model.LoginResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.c_2;

/**
 * Each method taking a Continuation is a suspend function. It returns the result, or a suspension
 * marker while the work is still pending.
 */
public interface LoginDataStore {

    c_2 observeLogin();

    Object saveLogin(LoginResponse response, boolean flag, Continuation continuation);

    Object saveToken(String token, Continuation continuation);

    Object getLogin(Continuation continuation);

}
