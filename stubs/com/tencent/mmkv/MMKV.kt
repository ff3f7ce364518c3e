// Stand-in for MMKV (com.tencent.mmkv; native only): one SharedPreferences file per id, so values last across the app's run (obfuscated names as the code calls them).
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val preferences: SharedPreferences) {
    fun encode(key: String, value: String?): Boolean = preferences.edit().putString(key, value).commit()

    fun decodeString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    /** encode */
    fun r(key: String, value: String?): Boolean = encode(key, value)

    companion object {
        private lateinit var context: Context

        /** Must be called once at the app's start, before any store is opened. */
        @JvmStatic
        fun initialize(context: Context) {
            this.context = context.applicationContext
        }

        @JvmStatic
        fun mmkvWithID(id: String): MMKV = MMKV(context.getSharedPreferences("mmkv_$id", Context.MODE_PRIVATE))

        /** defaultMMKV */
        @JvmStatic
        fun k(): MMKV = mmkvWithID("default")
    }
}
