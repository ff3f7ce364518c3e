/*
 * Keeps a list of SaveRecordEntity as one JSON string in an MMKV store, under a key made of a
 * prefix plus a per-user id. Each change loads the whole list, edits it in memory and writes it
 * all back, matching records by createTime. A failed load yields null, and a failed save stores an
 * empty string.
 */
package com.ralterix.android.takeaway.cache

import com.ralterix.android.repository.datastore.UserDataStoreImpl
import com.ralterix.android.takeaway.entity.SaveRecordEntity
import com.ralterix.android.takeaway.utils.MMKVUtil
import com.tencent.mmkv.MMKV

import com.google.gson.reflect.TypeToken

import json.GsonProvider

import scope.ScopeOwner

class LocalDataCache : ScopeOwner {

    internal val mmkv : MMKV by lazy {
        MMKV.mmkvWithID("LocalDataX")
    }

    val keyPrefix = "data_save_record_"

    private class SaveRecordListType : TypeToken<List<SaveRecordEntity>>()

    fun loadRecords(): List<SaveRecordEntity>? {
        /**
         * A missing key decodes to an empty string, and any parse exception turns into null rather
         * than propagating.
         */
        val json = mmkv.decodeString(keyPrefix.buildKey(), "") ?: ""
        return try {
            GsonProvider.fromJson(json, SaveRecordListType().type)
        } catch (e: Exception) {
            null
        }
    }

    // Keys are scoped to the current user.
    private fun String.buildKey() : String{
        return this + MMKVUtil.get(UserDataStoreImpl.mmkvKeyId,"6890321")
    }

    fun removeRecord(data: SaveRecordEntity) {
        val currentList = mutableListOf<SaveRecordEntity>()
        loadRecords()?.let { currentList.addAll(it) }

        // Only the first record with an equal createTime is removed, and the store is rewritten
        // only when one matches.
        currentList.find { it.createTime == data.createTime }?.let { currentRecord ->
            currentList.removeAt(currentList.indexOf(currentRecord))
            persistRecords(currentList)
        }
    }

    fun upsertRecord(data: SaveRecordEntity) {
        val currentList = mutableListOf<SaveRecordEntity>()
        loadRecords()?.let { currentList.addAll(it) }

        // A record with an equal createTime is replaced at its index; otherwise the new record
        // goes first, so [A,B] plus new C becomes [C,A,B].
        currentList.find { it.createTime == data.createTime }?.let { currentRecord ->
            val index = currentList.indexOf(currentRecord)
            currentList.removeAt(index)
            currentList.add(index, data)
        } ?: currentList.add(0, data)

        persistRecords(currentList)
    }

    fun persistRecords(list: List<SaveRecordEntity>) {
        val json = try {
            GsonProvider.toJson(list) ?: ""
        } catch (e: Exception) {
            ""
        }
        mmkv.encode(keyPrefix.buildKey(), json)
    }
}
