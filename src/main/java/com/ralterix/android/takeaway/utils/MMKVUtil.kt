/*
 * Picks the MMKV call by the runtime type of the value or default: Boolean and Long stay typed,
 * and anything else is stored as its toString, so put(key, 5) reads back through get(key, "") as
 * "5".
 */
package com.ralterix.android.takeaway.utils

import com.tencent.mmkv.MMKV

/**
 * Key-value store over the default MMKV: Boolean, Long and String values.
 */
object MMKVUtil {
    private val mmkv by lazy { MMKV.defaultMMKV() }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = when (default) {
        is Boolean -> mmkv.decodeBool(key, default)
        is Long -> mmkv.decodeLong(key, default)
        else -> mmkv.decodeString(key, default as String?)
    } as T

    fun put(key: String, value: Any) {
        when (value) {
            is Boolean -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }
}
