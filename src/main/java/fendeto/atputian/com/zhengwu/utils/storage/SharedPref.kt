/*
 * Stores and reads single primitive values in a private SharedPreferences file through Kotlin
 * property delegation. Each delegate opens its file when constructed. Each read or write uses
 * keyName as the key, or the property's own name when keyName is empty, and then picks the
 * SharedPreferences call from the runtime type.
 */
package fendeto.atputian.com.zhengwu.utils.storage

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.melvitia.smartyc.zw.ZwApp
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SharedPref<T>(context:Context = ZwApp.context,spName: String = "shared_pref", private val keyName: String = "", private val defaultValue: T) : ReadWriteProperty<Any, T> {

    companion object{
        /**
         * With no keyName, these three companion properties are stored under the keys "token",
         * "account" and "KEY_STATUS_BAR_NOTIFICATION_CONFIG" in the "shared_pref" file.
         */
        var token by SharedPref(defaultValue = "")
        var account by SharedPref(defaultValue = "")
        var KEY_STATUS_BAR_NOTIFICATION_CONFIG by SharedPref(defaultValue = "")
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val name = if (keyName.isEmpty()) {
            property.name
        } else {
            keyName
        }
        // The getter is chosen from defaultValue, not from T, so a default of 0 reads through
        // getInt, and a null default or a Double throws.
        val value = when (defaultValue) {
            is String -> sharedPreferences.getString(name, defaultValue)
            is Int -> sharedPreferences.getInt(name, defaultValue)
            is Float -> sharedPreferences.getFloat(name, defaultValue)
            is Boolean -> sharedPreferences.getBoolean(name, defaultValue)
            is Long -> sharedPreferences.getLong(name, defaultValue)
            else -> throw IllegalArgumentException("not support type")
        }
        // Unchecked cast; it holds because each branch returns the same type as defaultValue.
        return value as T
    }

    @SuppressLint("CommitPrefEdits")
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val name = if (keyName.isEmpty()) {
            property.name
        } else {
            keyName
        }
        // An unsupported type throws inside the block before apply() runs, so nothing is written;
        // otherwise the write is applied asynchronously.
        sharedPreferences.edit().apply {
            when (value) {
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Float -> putFloat(name, value)
                is Boolean -> putBoolean(name, value)
                is Long -> putLong(name, value)
                else -> throw IllegalArgumentException("not support type")
            }
        }.apply()
    }
}
