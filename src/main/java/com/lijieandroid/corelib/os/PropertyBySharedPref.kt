/*
 * A delegate such as var token by PropertyBySharedPref(default = "") reads and writes the key
 * "token" in the file "shared_pref".
 */
package com.lijieandroid.corelib.os

import android.content.Context
import com.lijieandroid.corelib.App
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the SharedPreferences file spName, under keyName or else the property's own
 * name, reading default while nothing is stored. Types: String, Boolean, Int, Long, Float.
 */
class PropertyBySharedPref<T>(
    private val context: Context? = null,
    private val spName: String = "shared_pref",
    private val keyName: String = "",
    private val default: T
) : ReadWriteProperty<Any?, T> {
    /**
     * Fetched again on each access, falling back to App.context, so no preferences object is held
     * between calls.
     */
    private val preferences get() = (context ?: App.context).getSharedPreferences(spName, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // An empty keyName, the default, means the property's name is the key.
        val key = keyName.ifEmpty { property.name }
        return with(preferences) {
            // The getter is chosen by the runtime type of default, so a null default throws here
            // even for a nullable property.
            when (default) {
                is String -> getString(key, default)
                is Boolean -> getBoolean(key, default)
                is Int -> getInt(key, default)
                is Long -> getLong(key, default)
                is Float -> getFloat(key, default)
                else -> throw IllegalArgumentException("unsupported type of ${property.name}")
            } as T
        }
    }

    /**
     * The putter is chosen by the type of the new value, so assigning null throws.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val key = keyName.ifEmpty { property.name }
        with(preferences.edit()) {
            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> throw IllegalArgumentException("unsupported type of ${property.name}")
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following getValue already sees the value.
            apply()
        }
    }
}
