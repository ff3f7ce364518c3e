/*
 * Backs the ad library's persisted properties: each pref delegate reads and writes one private
 * SharedPreferences file under the owner's simple class name plus the property name, so
 * AdConfigCache.isBlack is kept under "AdConfigCache.isBlack".
 */
package com.ralterix.android.ad.repository.localcache

import android.content.Context
import android.content.SharedPreferences
import com.ralterix.android.ad.core.AdSdk
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal fun adPrefs(): SharedPreferences = AdSdk.context.getSharedPreferences("CJAdSdk", Context.MODE_PRIVATE)

/** A value kept in the ad library's preferences under "Owner.property". */
internal fun <T> pref(default: T) = object : ReadWriteProperty<Any, T> {
    private fun key(thisRef: Any, property: KProperty<*>) = thisRef.javaClass.simpleName + "." + property.name

    // Reads from the full map, so a key never written yields the default instead of a
    // type-specific getter's fallback.
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        (adPrefs().all[key(thisRef, property)] ?: default) as T

    // Only Boolean, Int, Long and String values can be stored; any other type fails the String
    // cast.
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val key = key(thisRef, property)
        adPrefs().edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                else -> putString(key, value as String)
            }
        }.apply()
    }
}
