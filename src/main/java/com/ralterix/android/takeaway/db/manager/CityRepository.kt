/*
 * Runs the city DAO's queryAll on Dispatchers.IO, so callers suspend instead of blocking.
 */
package com.ralterix.android.takeaway.db.manager

import com.ralterix.android.takeaway.db.daobase.appDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CityRepository {
    suspend fun queryAll() = withContext(Dispatchers.IO) {
        appDatabase.cityDao().queryAll()
    }
}
