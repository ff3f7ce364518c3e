// Stand-in for MMKV (com.tencent.mmkv; native only): one SharedPreferences file per id, so values last across the app's run.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val preferences: SharedPreferences) {
    fun encode(key: String, value: String?): Boolean = preferences.edit().putString(key, value).commit()

    fun decodeString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun encode(key: String, value: Boolean): Boolean = preferences.edit().putBoolean(key, value).commit()

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun encode(key: String, value: Long): Boolean = preferences.edit().putLong(key, value).commit()

    fun decodeLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    companion object {
        private lateinit var context: Context

        /** Must be called once at the app's start, before any store is opened. */
        @JvmStatic
        fun initialize(context: Context) {
            this.context = context.applicationContext
        }

        @JvmStatic
        fun mmkvWithID(id: String): MMKV = MMKV(context.getSharedPreferences("mmkv_$id", Context.MODE_PRIVATE))

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("default")
    }
}
