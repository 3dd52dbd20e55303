/*
 * Makes SharedPreferences entries usable as Kotlin delegated properties. Each delegate reads and
 * writes one key, which is the property's own name unless a key is given, and returns defValue
 * when the key is absent. Writes go through edit() and apply(). longPref uses the generic
 * createDelegate, which takes the typed getter and the Editor put call as lambdas.
 */
package com.quanetia.util.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun SharedPreferences.stringPref(key : String? = null, defValue: String = "") = object : ReadWriteProperty<Any, String> {
    // getString is declared nullable; the cast makes the result a non-null String.
    override fun getValue(thisRef: Any, property: KProperty<*>) = getString(key ?: property.name, defValue) as String
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        edit().putString(key ?: property.name, value).apply()
    }
}

fun SharedPreferences.intPref(key : String? = null, defValue: Int = 0) = object : ReadWriteProperty<Any, Int> {
    override fun getValue(thisRef: Any, property: KProperty<*>) = getInt(key ?: property.name, defValue)
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        edit().putInt(key ?: property.name, value).apply()
    }
}

fun SharedPreferences.longPref(key : String? = null, defValue: Long = 0)
        = createDelegate(key, defValue, SharedPreferences::getLong) { k, v -> putLong(k, v) }

fun SharedPreferences.booleanPref(key : String? = null, defValue: Boolean = false) = object : ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>) = getBoolean(key ?: property.name, defValue)
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        edit().putBoolean(key ?: property.name, value).apply()
    }
}

/**
 * The lambdas are crossinline because they are called inside the object's methods, not directly in
 * the inline body.
 */
private inline fun <T> SharedPreferences.createDelegate(key: String? = null, defaultValue: T,
                                        crossinline getter: SharedPreferences.(k : String, dv: T) -> T,
                                        crossinline setter: (SharedPreferences.Editor.(k : String, dv: T) -> SharedPreferences.Editor)): ReadWriteProperty<Any, T> =
    object : ReadWriteProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>) =
            getter(this@createDelegate, key ?: property.name, defaultValue)

        // The setter must return the Editor it was given, so apply() can be chained onto it.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) =
            setter(edit(), key ?: property.name, value).apply()
    }
