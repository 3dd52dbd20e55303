/*
 * Persistent value store scoped to the logged-in user, whose presence checks, writes and reads go
 * to per-user storage under the key. Each constructor also registers a permanent observer on the
 * login state. Logging out publishes the default value, and logging in republishes the stored one.
 * Observers therefore see per-user data reset without the store being recreated.
 */
package com.quanetia.user

import com.quanetia.cookielib.livedata.observer.ChangeObserve
import com.quanetia.storage.SavedStore
import com.quanetia.storage.hasUserValue
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.json.GsonTypeToken

class UserSavedStore<T> : SavedStore<T> {

    constructor(savedKey: String, o: T) : super(savedKey, o) {
        // Reading userLoginLive here initialises the repository's lazy user store, so
        // userExtConfig must already be set.
        UserInfoRepository.userLoginLive.observeForever(object : ChangeObserve<Boolean>() {
            override fun onValueChanged(t: Boolean) {
                // False means logged out; the default is posted rather than reading storage.
                if (!t) {
                    this@UserSavedStore.postValue(default)
                } else {
                    this@UserSavedStore.postValue(this@UserSavedStore.savedValue)
                }
            }
        })
    }

    /**
     * Same login observer as the first constructor, so a store built through any constructor
     * follows login changes.
     */
    constructor(savedKey: String, type: GsonTypeToken<T>) : super(savedKey, type) {
        UserInfoRepository.userLoginLive.observeForever(object : ChangeObserve<Boolean>() {
            override fun onValueChanged(t: Boolean) {
                if (!t) {
                    this@UserSavedStore.postValue(default)
                } else {
                    this@UserSavedStore.postValue(this@UserSavedStore.savedValue)
                }
            }
        })
    }

    constructor(savedKey: String, clazz: Class<T>) : super(savedKey, clazz) {
        UserInfoRepository.userLoginLive.observeForever(object : ChangeObserve<Boolean>() {
            override fun onValueChanged(t: Boolean) {
                if (!t) {
                    this@UserSavedStore.postValue(default)
                } else {
                    this@UserSavedStore.postValue(this@UserSavedStore.savedValue)
                }
            }
        })
    }

    constructor(savedKey: String, o: T, type: GsonTypeToken<T>) : super(savedKey, o, type) {
        UserInfoRepository.userLoginLive.observeForever(object : ChangeObserve<Boolean>() {
            override fun onValueChanged(t: Boolean) {
                if (!t) {
                    this@UserSavedStore.postValue(default)
                } else {
                    this@UserSavedStore.postValue(this@UserSavedStore.savedValue)
                }
            }
        })
    }

    /**
     * These storage overrides match AppSavedStore but use the per-user helpers.
     */
    override fun hasValue(savedKey: String): Boolean {
        return hasUserValue(savedKey)
    }

    override fun localSaved(savedKey: String, value: T) {
        saveUserValue(savedKey, value)
    }

    override fun localValue(savedKey: String, typeToken: GsonTypeToken<T>): T? {
        return userValue(savedKey, typeToken)
    }

    override fun localValue(savedKey: String, clazz: Class<T>): T? {
        return userValue(savedKey, clazz)
    }

    override fun localValue(savedKey: String, o: T?): T? {
        return userValue(savedKey, o)
    }
}
