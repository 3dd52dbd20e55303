/*
 * Reads and writes preference values in a shared KeyValueStore split into three stores: one named
 * by USER, one named by EMPTY, and an optional one named by filePath. Boolean, String, Int and
 * Long values use the typed getters and putters, and any other value is kept as a JSON string.
 * initialize must run before any other call. The migration functions move a key out of the USER
 * store into the filePath store the first time it is read.
 */
package com.quanetia.storage

import com.quanetia.cookielib.AppConfig
import com.quanetia.cookielib.LogUtils
import com.quanetia.util.json.JsonTypeToken
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.fromJsonType
import com.quanetia.util.json.toJson

internal const val USER = "user"
internal const val EMPTY = ""
private var filePath: String? = null
fun getFilePath(): String? = filePath
/**
 * A null or empty path clears filePath, so every file function then returns its default, null or
 * false. Any other path is stored and opened, which needs storage to be set already.
 */
fun setFilePath(path: String? = null) {
    if (path.isNullOrEmpty()) {
        filePath = null
    } else {
        filePath = path
        storage.openStore(path)
    }
}

lateinit var storage: KeyValueStore

/**
 * storage is lateinit, so any access before this call throws UninitializedPropertyAccessException.
 */
fun initialize(store: KeyValueStore) {
    storage = store
    storage.openStore(USER)
    storage.openStore(EMPTY)
}

/**
 * Unlike setFilePath, this never calls openStore.
 */
fun updateFilePath(path: String?) {
    filePath = path
}

fun <T> getValue(key: String, value: T): T = readValue(key, value, EMPTY)
fun <T> getUserValue(key: String, value: T): T {
    val v = readValue(key, value, USER)
    if (AppConfig.instance.isApkDebug) {
        LogUtils.debugCaller("key=$key,value=$v")
    }
    return v
}

fun containsUser(key: String): Boolean = storage.containsKey(USER, key)
@Suppress("UNCHECKED_CAST")
fun <T> getFromFileOrDefault(key: String, value: T): T {
    if (filePath.isNullOrEmpty()) return value
    return readValue(key, value, filePath!!)
}
@Suppress("UNCHECKED_CAST")
fun <T> getAndMigrateValue(key: String, value: T): T {
    if (filePath.isNullOrEmpty()) return value
    val v = if (containsUser(key)) {
        val uv = readValue(key, value, USER)
        removeUser(key)
        putToFile(key, uv)
        uv
    } else readValue(key, value, filePath!!)
    return v
}
@Suppress("UNCHECKED_CAST")
private fun <T> readValue(key: String, value: T, file: String): T = when (value) {
    is Boolean -> storage.getBoolean(file, key, value)
    is String -> storage.getString(file, key, value)
    is Int -> storage.getInt(file, key, value)
    is Long -> storage.getLong(file, key, value)
    null -> null
    else -> {
        val json = storage.getString(file, key, EMPTY)
        fromJson(json, value.javaClass) ?: value
    }
} as T

fun <T> putValue(key: String, value: T) {
    putValue(key, value, EMPTY)
}

fun <T> putUserValue(key: String, value: T) {
    if (AppConfig.instance.isApkDebug) {
        // The logged text is cut to at most 500 characters.
        LogUtils.debugCaller("key=$key,value=${value.toString().substring(0, value.toString().length.coerceAtMost(500))}")
    }
    putValue(key, value, USER)
}
fun removeUser(key: String): Unit = storage.removeKey(USER, key)

fun removeApp(key: String): Unit = storage.removeKey(EMPTY, key)

fun removeFromFile(key: String) {
    // Only a null path is skipped here, while the other file functions also skip an empty one.
    filePath?.let { storage.removeKey(it, key) }
}

fun containsFile(key: String): Boolean {
    if (filePath.isNullOrEmpty()) return false
    return storage.containsKey(filePath!!, key)
}
/***
 * 迁移到用户文件
 */
fun <T> putToFile(key: String, value: T): Boolean {
    if (filePath.isNullOrEmpty()) {
        return false
    }
    putValue(key, value, filePath!!)
    return true
}

/**
 * Mirrors readValue: the four primitive types are written typed, and any other value, null
 * included, goes through toJson.
 */
private fun <T> putValue(key: String, value: T, file: String) {
    when (value) {
        is Boolean -> storage.putBoolean(file, key, value)
        is String -> storage.putString(file, key, value)
        is Int -> storage.putInt(file, key, value)
        is Long -> storage.putLong(file, key, value)
        else -> {
            val json = toJson(value)
            storage.putString(file, key, json)
        }
    }
}

/**
 * Follows the same move-on-read steps as getAndMigrateValue but decodes with a class, and returns
 * null when no file is set.
 */
fun <T> getAndMigrate(key: String, clazz: Class<T>): T? {
    if (filePath.isNullOrEmpty()) {
        return null
    }
    return if (containsUser(key)) {
        val uv = getUserObject(key, clazz)
        removeUser(key)
        putToFile(key, uv)
        uv
    } else getFromFile(key, clazz)
}

fun <T> getAndMigrate(key: String, typeToken: JsonTypeToken<T>): T? {
    if (filePath.isNullOrEmpty()) {
        return null
    }
    return if (containsUser(key)) {
        val uv = getUserObject(key, typeToken)
        removeUser(key)
        putToFile(key, uv)
        uv
    } else getFromFile(key, typeToken)
}

fun <T> getUserObject(key: String, clazz: Class<T>): T? = decodeObject(key, clazz, USER)

fun <T> getUserObject(key: String, typeToken: JsonTypeToken<T>): T? = decodeValue(key, typeToken, USER)

/**
 * A missing key is read as the EMPTY string and passed to fromJsonType as is.
 */
private fun <T> decodeValue(key: String, typeToken: JsonTypeToken<T>, file: String): T? {
    val json = storage.getString(file, key, EMPTY)
    return fromJsonType<T>(json, typeToken.type)
}

fun <T> getFromFile(key: String, clazz: Class<T>): T? {
    if (filePath.isNullOrEmpty()) {
        return null
    }
    return decodeObject(key, clazz, filePath!!)
}

fun <T> getFromFile(key: String, typeToken: JsonTypeToken<T>): T? {
    if (filePath.isNullOrEmpty()) {
        return null
    }
    return decodeValue(key, typeToken, filePath!!)
}

fun <T> getObject(key: String, clazz: Class<T>): T? = decodeObject(key, clazz, EMPTY)

fun <T> getObject(key: String, typeToken: JsonTypeToken<T>): T? = decodeValue(key, typeToken, EMPTY)

/**
 * A missing key is read as the EMPTY string, and the result of fromJson is returned unchanged.
 */
private fun <T> decodeObject(key: String, clazz: Class<T>, file: String): T? {
    val json = storage.getString(file, key, EMPTY)
    return fromJson<T>(json, clazz)
}

fun containsApp(key: String): Boolean = storage.containsKey(EMPTY, key)

fun clearUser() {
    storage.clearStore(USER)
}
