package com.quanetia.storage

/**
 * App-wide (not per-user) values, kept in the app file of [storageImpl].
 */
object PreferenceStore {

    fun <T> put(key: String, value: T) = saveAppValue(key, value)

    fun putBoolean(key: String, value: Boolean) = saveAppValue(key, value)

    fun getBoolean(key: String, default: Boolean): Boolean = appValue(key, default)

    fun getString(key: String, default: String): String = appValue(key, default)
}
