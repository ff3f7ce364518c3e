package com.ralterix.android.repository.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.UUID

class AppDataSourceImpl(context: Context) : AppDataSource {

    val dataStore by lazy { context.appDataStore }

    override suspend fun getDeviceId(): String {
        //1 判断缓存中是否存有DeviceId
        val storedId = dataStore.data.map { prefs -> prefs[deviceIdKey] }.first()
        //2 有直接返回 没有就生成并保存
        if (storedId.isNullOrBlank()) {
            // A blank stored value counts as absent and is replaced by a fresh random UUID. The
            // edit checks again, so a call running at the same time keeps the one stored first.
            val deviceId = UUID.randomUUID().toString()
            return dataStore.edit { prefs ->
                if (prefs[deviceIdKey].isNullOrBlank()) prefs[deviceIdKey] = deviceId
            }[deviceIdKey]!!
        } else {
            return storedId
        }
    }

    companion object {
        /**
         * Declared in the companion so every instance shares one DataStore for this file, since
         * DataStore forbids two active instances on the same file in one process.
         */
        private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(
            name = "com.cssq.dataStore.appDataStore"
        )

        private val deviceIdKey = stringPreferencesKey("deviceId")
    }
}
