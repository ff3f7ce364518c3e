/*
 * Keeps the logged-in user's session in a Preferences DataStore and exposes it as flows.
 * saveLoginResponse writes every field in one edit, so observeLogin and tokenFlow collectors see
 * one new snapshot, and clearAll removes every key. The token decides whether a login exists:
 * observeLogin emits null while it is absent. Saving also writes one value to the default MMKV
 * instance, and clearAll leaves that value in place.
 */
package com.ralterix.android.repository.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.ralterix.android.repository.network.api.model.LoginResponse
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserDataStoreImpl(context: Context) : LoginDataStore {


    companion object {
        /**
         * The store is declared as a Context extension in the companion, so every instance reads
         * the same store. The delegate keeps a single DataStore for this name, as DataStore
         * requires.
         */
        private val Context.userDataStore: DataStore<Preferences> by preferencesDataStore(
            name = "com.cssq.dataStore.userDataStore"
        )

        private val userIdKey = intPreferencesKey("userId")
        private val tokenKey = stringPreferencesKey("token")
        private val nicknameKey = stringPreferencesKey("nickname")
        private val avatarKey = stringPreferencesKey("avatar")
        private val mobileKey = stringPreferencesKey("mobile")
        private val openidKey = stringPreferencesKey("openid")
        private val isVipKey = stringPreferencesKey("isVip")
        private val isForeverVipKey = stringPreferencesKey("isForeverVip")
        private val vipExpireTimeKey = stringPreferencesKey("vipExpireTime")
        private val isGuestKey = booleanPreferencesKey("isGuest")

        /**
         * This is the key under which saveLoginResponse stores its MMKV value. Unlike the
         * DataStore keys, it is public.
         */
        val mmkvKeyId = "keyMMkvID"
    }

    private val dataStore: DataStore<Preferences> = context.userDataStore
    // 默认 MMKV 实例，首次使用时创建
    private val mmkv by lazy { MMKV.defaultMMKV() }

    override fun observeLogin(): Flow<LoginResponse?> {
        // Null until a login is stored, and again after clearAll.
        return dataStore.data.map { preferences ->
            preferences[tokenKey]?.let { token ->
                LoginResponse(
                    preferences[userIdKey] ?: 0, preferences[avatarKey], preferences[nicknameKey],
                    preferences[mobileKey], preferences[openidKey], preferences[isVipKey],
                    preferences[isForeverVipKey], preferences[vipExpireTimeKey], token
                )
            }
        }
    }

    override fun tokenFlow(): Flow<String?> {
        return dataStore.data.map { preferences ->
            preferences[tokenKey]
        }
    }

    override suspend fun clearAll() {
        dataStore.edit { preferences -> preferences.clear() }
    }

    override suspend fun saveLoginResponse(response: LoginResponse, guestLogin: Boolean) {
        // This value goes to MMKV, not DataStore, so clearAll does not remove it.
        mmkv.encode(mmkvKeyId, "6890321")
        dataStore.edit { preferences ->
            preferences[userIdKey] = response.id
            preferences[tokenKey] = response.token
            // Null fields are saved as defaults. A response with nickname null and isVip null
            // reads back with nickname "" and isVip "0".
            preferences[nicknameKey] = response.nickname ?: ""
            preferences[avatarKey] = response.avatar ?: ""
            preferences[mobileKey] = response.mobile ?: ""
            preferences[openidKey] = response.openid ?: ""
            preferences[isVipKey] = response.isVip ?: "0"
            preferences[isForeverVipKey] = response.isForeverVip ?: "0"
            preferences[vipExpireTimeKey] = response.vipExpireTime ?: ""
            preferences[isGuestKey] = guestLogin
        }
    }

    override suspend fun updateMobile(phone: String?) {
        dataStore.edit { preferences ->
            preferences[mobileKey] = phone ?: ""
        }
    }
}
