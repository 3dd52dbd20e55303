/*
 * Keeps a keyed value in per-user sticky storage and republishes it whenever the login state
 * changes. Each constructor hands the key plus a default, class or type token to SavedStore, and
 * the overrides here send every read, write and existence check through the stickyUserValue
 * helpers. An observer registered at construction posts the default on logout and the stored value
 * on login.
 */
package com.quanetia.user

import com.quanetia.cookielib.livedata.observer.ChangeObserve
import com.quanetia.storage.SavedStore
import com.quanetia.storage.hasStickyUserValue
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.util.json.GsonTypeToken

/**
 * 用户数据存储类
 */
internal class UserStickySavedStore<T> : SavedStore<T> {

    constructor(savedKey: String, default: T) : super(savedKey, default)

    constructor(savedKey: String, clazz: Class<T>) : super(savedKey, clazz)

    constructor(savedKey: String, type: GsonTypeToken<T>) : super(savedKey, type)

    constructor(savedKey: String, default: T, type: GsonTypeToken<T>) : super(savedKey, default, type)

    init {
        UserInfoRepository.userLoginLive.observeForever(object : ChangeObserve<Boolean>() {
            override fun onValueChanged(value: Boolean) {
                // A false login flag means the user has logged out, so observers get the default
                // rather than the previous user's value.
                if (!value) {
                    // 用户已经退出时
                    postValue(default)
                } else {
                    // On login the value is reloaded from storage, so the incoming user's saved
                    // value replaces whatever was shown before.
                    postValue(savedValue)
                }
            }
        })
    }

    override fun localValue(savedKey: String, default: T?): T? = stickyUserValue(savedKey, default)

    override fun localSaved(savedKey: String, value: T) {
        saveStickyUserValue(savedKey, value)
    }

    override fun hasValue(savedKey: String): Boolean = hasStickyUserValue(savedKey)

    override fun localValue(savedKey: String, typeToken: GsonTypeToken<T>): T? =
            stickyUserValue(savedKey, typeToken)

    override fun localValue(savedKey: String, clazz: Class<T>): T? = stickyUserValue(savedKey, clazz)
}
