/*
 * Turns SharedPreferences into Kotlin property delegates, so `var count by prefs.int()` reads and
 * writes a stored value. Each typed factory passes its matching getter and Editor putter to the
 * private delegate builder. The stored key is the explicit key or, when that is null, the property
 * name.
 */
package com.quanetia.util.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun SharedPreferences.boolean(key: String? = null, defValue: Boolean = false) = delegate(
        key,
        defValue,
        SharedPreferences::getBoolean,
        SharedPreferences.Editor::putBoolean
)

/**
 * The getter runs on every read, so nothing is cached. Each assignment opens a new editor and
 * calls apply(), which updates memory at once and writes to disk in the background.
 */
private inline fun <T> SharedPreferences.delegate(
        key: String? = null,
        defaultValue: T,
        crossinline getter: SharedPreferences.(String, T) -> T,
        crossinline setter: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor
): ReadWriteProperty<Any, T> = object : ReadWriteProperty<Any, T> {

    override operator fun getValue(thisRef: Any, property: KProperty<*>): T =
            getter(key ?: property.name, defaultValue)

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) =
            edit().setter(key ?: property.name, value).apply()
}

fun SharedPreferences.int(key: String? = null, defValue: Int = 0) = delegate(
        key,
        defValue,
        SharedPreferences::getInt,
        SharedPreferences.Editor::putInt
)

fun SharedPreferences.long(key: String? = null, defValue: Long = 0) = delegate(
        key,
        defValue,
        SharedPreferences::getLong,
        SharedPreferences.Editor::putLong
)

fun SharedPreferences.string(key: String? = null, defValue: String = ""): ReadWriteProperty<Any, String> = delegate(
        key,
        defValue,
        { k, d -> getString(k, d) as String },
        SharedPreferences.Editor::putString
)
