/*
 * Keeps a SavedLiveData value persisted through PreferenceStore under its saved key. The
 * constructors pass straight to SavedLiveData and differ in how the value is set up: an initial
 * value, a Class, a JsonTypeToken, or both a value and a token. Every read, write and presence
 * check the base class asks for is routed to the matching PreferenceStore call.
 */
package com.quanetia.user

import com.quanetia.storage.PreferenceStore
import com.quanetia.storage.SavedLiveData
import com.quanetia.util.json.JsonTypeToken

open class UserStorageValue<T> : SavedLiveData<T> {

    constructor(savedKey: String, value: T): super(savedKey, value)

    constructor(savedKey: String, clazz: Class<T>): super(savedKey, clazz)

    constructor(savedKey: String, type: JsonTypeToken<T>): super(savedKey, type)

    /**
     * Gives both a starting value and the token for reading.
     */
    constructor(savedKey: String, value: T, type: JsonTypeToken<T>): super(savedKey, value, type)

    override fun store(savedKey: String, value: T) {
        PreferenceStore.put(savedKey, value)
    }

    /**
     * Decodes through the token, and the result may be null.
     */
    override fun readWithTypeToken(savedKey: String, typeToken: JsonTypeToken<T>): T? {
        return PreferenceStore.getByType(savedKey, typeToken)
    }

    override fun readByClass(savedKey: String, clazz: Class<T>): T? {
        return PreferenceStore.getByClass(savedKey, clazz)
    }

    override fun readOrDefault(savedKey: String, defaultValue: T?): T? {
        return PreferenceStore.getOrDefault(savedKey, defaultValue)
    }

    /**
     * Reports whether PreferenceStore holds anything for the key.
     */
    override fun hasKey(savedKey: String): Boolean {
        return PreferenceStore.contains(savedKey)
    }
}
