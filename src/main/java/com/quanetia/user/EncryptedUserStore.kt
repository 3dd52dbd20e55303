/*
 * Holds a SavedLiveData value whose writes, reads and key checks all go through PreferenceStore's
 * encrypted functions under savedKey. Each of the four constructors passes its arguments to the
 * base class and then subscribes to LoadingConfig's boolean live data, so the held value follows
 * that flag: false pushes loadDefault(), true pushes loadSaved().
 */
package com.quanetia.user

import com.quanetia.cookielib.livedata.observer.BooleanObserver
import com.quanetia.storage.PreferenceStore
import com.quanetia.storage.SavedLiveData
import com.quanetia.util.json.JsonTypeToken

class EncryptedUserStore<T> : SavedLiveData<T> {

    /**
     * Write hook for the base class; it uses the same savedKey as the encrypted read hooks below.
     */
    override fun store(savedKey: String, value: T) {
        PreferenceStore.saveEncrypted(savedKey, value)
    }

    override fun readWithTypeToken(savedKey: String, typeToken: JsonTypeToken<T>) =
        PreferenceStore.loadEncrypted(savedKey, typeToken)

    /**
     * Each read hook maps to the matching encrypted loader and differs only in how the type is
     * given.
     */
    override fun readByClass(savedKey: String, clazz: Class<T>) =
        PreferenceStore.readEncryptedByClass(savedKey, clazz)

    override fun readOrDefault(savedKey: String, default: T?) =
        PreferenceStore.readEncryptedOrDefault(savedKey, default)

    override fun hasKey(savedKey: String) = PreferenceStore.hasEncryptedKey(savedKey)

    constructor(savedKey: String, default: T) : super(savedKey, default) {
        // Reload the value each time the flag changes
        LoadingConfig.asLiveData().observe(object : BooleanObserver<Boolean> {
            // The if expression is the function's result; a false flag swaps in the default rather
            // than stored data.
            override fun handleBoolean(value: Boolean) = if (!value) {
                updateValue(loadDefault())
            } else {
                updateValue(loadSaved())
            }
        })
    }

    constructor(savedKey: String, clazz: Class<T>) : super(savedKey, clazz) {
        LoadingConfig.asLiveData().observe(object : BooleanObserver<Boolean> {
            override fun handleBoolean(value: Boolean) = if (!value) {
                updateValue(loadDefault())
            } else {
                updateValue(loadSaved())
            }
        })
    }

    constructor(savedKey: String, type: JsonTypeToken<T>) : super(savedKey, type) {
        LoadingConfig.asLiveData().observe(object : BooleanObserver<Boolean> {
            override fun handleBoolean(value: Boolean) = if (!value) {
                updateValue(loadDefault())
            } else {
                updateValue(loadSaved())
            }
        })
    }

    /**
     * Same flag subscription as the other constructors, here with both a default and a type token.
     */
    constructor(savedKey: String, default: T, type: JsonTypeToken<T>) : super(savedKey, default, type) {
        LoadingConfig.asLiveData().observe(object : BooleanObserver<Boolean> {
            override fun handleBoolean(value: Boolean) = if (!value) {
                updateValue(loadDefault())
            } else {
                updateValue(loadSaved())
            }
        })
    }
}
