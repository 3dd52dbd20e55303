/*
 * Offers top-level key-value helpers over one IStorage backend, which initStorage sets and which
 * every other call here depends on. Each value lives in one of three files: the fixed user file,
 * the app file, or an optional sticky user file named by initUserStorage. Sticky calls return
 * null, the default or false while no sticky file is set. The private get and save overloads send
 * Boolean, String, Int and Long to typed storage calls and store anything else as a JSON string.
 * The migrateUserValue overloads move a key from the user file into the sticky file the first time
 * it is read.
 */
package com.quanetia.storage

import com.quanetia.cookielib.LibConfig
import com.quanetia.util.json.GsonTypeToken
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.toJson
import logging.AppLogger

/**
 * Reading this before initStorage throws UninitializedPropertyAccessException, so initStorage must
 * run before any helper here.
 */
lateinit var storageImpl: IStorage

const val userFile = "user"

const val appFile = ""

/**
 * Null means there is no sticky file, and every sticky call then falls back.
 */
var stickyUserFile: String? = null

/**
 * 初始化
 */
fun initStorage(storage: IStorage) {
    storageImpl = storage
    storageImpl.initFile(userFile)
    storageImpl.initFile(appFile)
}

/**
 * 初始化持久化用户文件
 */
fun initUserStorage(user: String? = null) {
    // A null or empty name clears the sticky file rather than opening a file with no name.
    if (user.isNullOrEmpty()) {
        stickyUserFile = null
        return
    }
    stickyUserFile = user
    storageImpl.initFile(user)
}

/**
 * 用户数据
 */

fun <T : Any?> userValue(key: String, clazz: Class<T>): T? {
    return get(key, clazz, userFile)
}

fun <T : Any?> userValue(key: String, default: T): T {
    return get(key, default, userFile).let {
        // Logs each read only when LibConfig.isApkDebug is set.
        if (LibConfig.isApkDebug) {
            AppLogger.tag("").d("key=${key},value=${it}")
        }
        it
    }
}

fun <T : Any?> userValue(key: String, typeToken: GsonTypeToken<T>): T? {
    return get(key, typeToken, userFile)
}

/**
 * 持久化用户数据
 */

fun <T : Any?> stickyUserValue(key: String, clazz: Class<T>): T? {
    return stickyUserFile?.takeIf { it.isNotEmpty() }?.let {
        get(key, clazz, it)
    }
}

fun <T : Any?> stickyUserValue(key: String, default: T): T {
    return stickyUserFile?.takeIf { it.isNotEmpty() }?.let {
        // This return exits the function directly, so the elvis default below is reached only when
        // no sticky file is set.
        return get(key, default, it)
    } ?: default
}

fun <T : Any?> stickyUserValue(key: String, typeToken: GsonTypeToken<T>): T? {
    return stickyUserFile?.takeIf { it.isNotEmpty() }?.let {
        get(key, typeToken, it)
    }
}

/**
 * 迁移用户数据到持久化用户数据，优先级：用户数据>持久化数据>默认值
 */
fun <T : Any?> migrateUserValue(key: String, clazz: Class<T>): T? {
    return stickyUserFile?.takeIf { it.isNotEmpty() }?.let {
        // The user-file copy wins: it is read, deleted from the user file and written to the
        // sticky file. For example, with user true and sticky false, this returns true, and the
        // next call finds no user key and reads the sticky true.
        if (hasUserValue(key)) {
            get(key, clazz, userFile).run {
                removeUserValue(key)
                saveStickyUserValue(key, this)
                this
            }
        } else {
            get(key, clazz, it)
        }
    }
}

fun <T : Any?> migrateUserValue(key: String, default: T): T {
    return stickyUserFile?.takeIf { it.isNotEmpty() }?.let {
        if (hasUserValue(key)) {
            get(key, default, userFile).run {
                removeUserValue(key)
                saveStickyUserValue(key, this)
                return this
            }
        }
        return get(key, default, it)
    } ?: default
}

fun <T : Any?> migrateUserValue(key: String, typeToken: GsonTypeToken<T>): T? {
    return stickyUserFile?.takeIf { it.isNotEmpty() }?.let {
        if (hasUserValue(key)) {
            get(key, typeToken, userFile).run {
                removeUserValue(key)
                saveStickyUserValue(key, this)
                this
            }
        } else {
            get(key, typeToken, it)
        }
    }
}

/**
 * 保存持久化用户数据
 */
fun <T : Any?> saveStickyUserValue(key: String, value: T): Boolean {
    // This is true whenever a sticky file is set, because save returns Unit, which is non-null. It
    // reports that a write was issued, not how the write turned out.
    return stickyUserFile?.takeIf { it.isNotEmpty() }?.let {
        save(key, value, it)
    } != null
}


/**
 * 清除用户数据
 */
fun clearUser() = storageImpl.clear(userFile)

/**
 * 保存用户数据
 */
fun <T : Any?> saveUserValue(key: String, value: T) {
    if (LibConfig.isApkDebug) {
        val text = value.toString()
        // Caps the logged text at 500 characters, so a 1200-character JSON value logs only its
        // first 500.
        AppLogger.tag("").d("key=${key},value=${text.substring(0, text.length.coerceAtMost(500))}")
    }
    save(key, value, userFile)
}

/**
 * 是否存有用户数据
 */
fun hasUserValue(key: String) = storageImpl.containsKey(userFile, key)

/**
 * 移除用户数据
 */
fun removeUserValue(key: String) = storageImpl.remove(userFile, key)

/**
 * 移除持久化用户数据
 */
fun removeStickyUserValue(key: String) {
    stickyUserFile?.let { storageImpl.remove(it, key) }
}

/**
 * 有持久化用户数据
 */
fun hasStickyUserValue(key: String) = stickyUserFile?.takeIf { it.isNotEmpty() }?.let {
    // Comparing with true turns the null result for no sticky file into false.
    return@let storageImpl.containsKey(it, key)
} == true

/**
 * 保存app数据
 */
fun <T : Any?> saveAppValue(key: String, value: T) = save(key, value, appFile)

/**
 * 是否存有app数据
 */
fun hasAppValue(key: String) = storageImpl.containsKey(appFile, key)

/**
 * 移除app数据
 */
fun removeAppValue(key: String) = storageImpl.remove(appFile, key)

/**
 * app数据
 */
fun <T : Any?> appValue(key: String, clazz: Class<T>): T? {
    return get(key, clazz, appFile)
}

fun <T : Any?> appValue(key: String, default: T): T {
    return get(key, default, appFile)
}

fun <T : Any?> appValue(key: String, typeToken: GsonTypeToken<T>): T? {
    return get(key, typeToken, appFile)
}

private fun <T : Any?> get(key: String, default: T, mmkv: String): T {
    // A null default skips storage and returns null. Otherwise the runtime type of default picks
    // the typed read, so a key must be read with the same kind of default it was saved with. Other
    // types parse the stored JSON into default's runtime class and fall back to default when that
    // parse gives null. Erasure drops generic arguments here, so lists of custom types need the
    // GsonTypeToken overload.
    return (default?.run {
        return@run when (this) {
            is Boolean -> storageImpl.getBoolKV(mmkv, key, this) as T
            is String -> storageImpl.getStringKV(mmkv, key, this) as T
            is Int -> storageImpl.getIntKV(mmkv, key, this) as T
            is Long -> storageImpl.getLongKV(mmkv, key, this) as T
            else -> (storageImpl.getStringKV(mmkv, key, "")
                .fromJson(this::class.java) ?: this) as T
        }
    } ?: default)
}

private fun <T : Any?> get(key: String, clazz: Class<T>, mmkv: String): T? {
    return storageImpl.getStringKV(mmkv, key, "").fromJson(clazz)
}

private fun <T : Any?> get(key: String, type: GsonTypeToken<T>, mmkv: String): T? {
    return storageImpl.getStringKV(mmkv, key, "").fromJson<T>(type.type)
}

private fun <T : Any?> save(key: String, value: T, mmkv: String) {
    // Mirrors the dispatch in get: an Int saved here must be read back with an Int default.
    // Double, Float and every other type are stored as JSON text.
    when (value) {
        is Boolean -> storageImpl.saveKV(mmkv, key, value)
        is String -> storageImpl.saveKV(mmkv, key, value)
        is Int -> storageImpl.saveKV(mmkv, key, value)
        is Long -> storageImpl.saveKV(mmkv, key, value)
        else -> storageImpl.saveKV(mmkv, key, value.toJson())
    }
}

/**
 * The same calls with the key as receiver, the form most callers use: "key".stickyUserValue(false).
 */
@JvmName("keyUserValue")
fun <T : Any?> String.userValue(default: T): T = userValue(this, default)

/**
 * Class-based lookup through a reified type, so generic arguments of T are erased.
 */
inline fun <reified T : Any> userValue(key: String): T? = userValue(key, T::class.java)

/**
 * JvmName is needed because a String receiver plus a value has the same JVM signature as the
 * key-and-value top-level function.
 */
@JvmName("keySaveUserValue")
fun <T : Any?> String.saveUserValue(value: T): Unit = saveUserValue(this, value)

@JvmName("keyRemoveUserValue")
fun String.removeUserValue(): Unit { removeUserValue(this) }

@JvmName("keyStickyUserValue")
fun <T : Any?> String.stickyUserValue(default: T): T = stickyUserValue(this, default)

@JvmName("keyStickyUserValueOf")
fun <T : Any?> String.stickyUserValue(clazz: Class<T>): T? = stickyUserValue(this, clazz)

@JvmName("keySaveStickyUserValue")
fun <T : Any?> String.saveStickyUserValue(value: T): Boolean = saveStickyUserValue(this, value)

/**
 * Returns false when no sticky file is set.
 */
@JvmName("keyHasStickyUserValue")
fun String.hasStickyUserValue(): Boolean = hasStickyUserValue(this)
