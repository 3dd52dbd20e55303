/*
 * Persistent value store backed by app-wide storage rather than per-user storage. Each presence
 * check, write and read from the SavedStore base goes to the app-level storage helpers under the
 * given key. The constructors pass straight to the base with a default value, a Gson type token, a
 * class, or a default plus a type token.
 */
package com.quanetia.user

import com.quanetia.storage.SavedStore
import com.quanetia.storage.appValue
import com.quanetia.storage.hasAppValue
import com.quanetia.storage.saveAppValue
import com.quanetia.util.json.GsonTypeToken

open class AppSavedStore<T>: SavedStore<T> {

    constructor(savedKey: String, o: T) : super(savedKey, o)

    constructor(savedKey: String, type: GsonTypeToken<T>) : super(savedKey, type)

    constructor(savedKey: String, clazz: Class<T>) : super(savedKey, clazz)

    constructor(savedKey: String, o: T, type: GsonTypeToken<T>) : super(savedKey, o, type)

    override fun hasValue(savedKey: String): Boolean {
        return hasAppValue(savedKey)
    }

    override fun localSaved(savedKey: String, value: T) {
        saveAppValue(savedKey, value)
    }

    override fun localValue(savedKey: String, typeToken: GsonTypeToken<T>): T? {
        return appValue(savedKey, typeToken)
    }

    override fun localValue(savedKey: String, clazz: Class<T>): T? {
        return appValue(savedKey, clazz)
    }

    override fun localValue(savedKey: String, o: T?): T? {
        return appValue(savedKey, o)
    }
}
