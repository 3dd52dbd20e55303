/*
 * Holds a SavedLiveData value whose writes, reads and key checks go through PreferenceStore's user
 * functions rather than the encrypted ones, all under savedKey. Every constructor forwards its
 * arguments to the base class and then observes LoadingConfig's boolean live data; on each change,
 * handleBoolean pushes loadDefault() when the flag is false and loadSaved() when it is true.
 */
package com.quanetia.user

import com.quanetia.cookielib.livedata.observer.BooleanObserver
import com.quanetia.storage.PreferenceStore
import com.quanetia.storage.SavedLiveData
import com.quanetia.util.json.JsonTypeToken

class UserStore<T> : SavedLiveData<T> {

    /**
     * Stores through saveUser, keyed the same way the user read hooks read the value back.
     */
    override fun store(savedKey: String, value: T) {
        PreferenceStore.saveUser(savedKey, value)
    }

    override fun readWithTypeToken(savedKey: String, typeToken: JsonTypeToken<T>) =
        PreferenceStore.loadUser(savedKey, typeToken)

    override fun readByClass(savedKey: String, clazz: Class<T>) =
        PreferenceStore.readUserByClass(savedKey, clazz)

    /**
     * The default is nullable in this hook even though the constructors take a non-null T.
     */
    override fun readOrDefault(savedKey: String, default: T?) =
        PreferenceStore.readUserOrDefault(savedKey, default)

    override fun hasKey(savedKey: String) = PreferenceStore.hasUserKey(savedKey)

    constructor(savedKey: String, default: T) : super(savedKey, default) {
        // Reload the value each time the flag changes
        LoadingConfig.asLiveData().observe(object : BooleanObserver<Boolean> {
            // The value of the if is what handleBoolean returns, which is the result of
            // updateValue.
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
     * Combines a default with a type token; the observer is registered as in the other
     * constructors.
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
