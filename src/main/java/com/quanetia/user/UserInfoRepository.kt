/*
 * Keeps the signed-in user and the access info as observable stores and writes each change to
 * per-user storage. The user store loads lazily, migrating from legacy storage when the new entry
 * is absent. A derived store reports only changes in login state. Updates are made by posting to
 * the stores. Logout runs the configured hooks once, and calls arriving while it is in progress
 * only post exitApp.
 */
package com.quanetia.user

import com.quanetia.cookielib.LibConfig
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.LiveValue
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.ChangeObserve
import com.quanetia.cookielib.livedata.observer.DiffObserver
import com.quanetia.storage.clearUser
import com.quanetia.storage.hasUserValue
import com.quanetia.storage.initUserStorage
import com.quanetia.storage.removeUserValue
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.xindao.entity.IAccessInfo
import com.quanetia.xindao.entity.user.IUserInfo
import java.util.concurrent.atomic.AtomicBoolean

object UserInfoRepository {

    private val userInfoStore: Store<IUserInfo> by lazy {
        // Prefers the new-format entry; otherwise it reads the legacy value and writes it under
        // the new key, so later starts take the first branch.
        var oldUser = if (hasUserValue(userExtConfig.userInfoKey)) {
            // 新逻辑存储的
            userValue(userExtConfig.userInfoKey, userExtConfig.userInfoClass)
        } else {
            // 旧逻辑存储的
            userExtConfig.getOldStorageValue(userExtConfig.userInfoKey).also {
                saveUserValue(userExtConfig.userInfoKey, it)
            }
        }
        Store<IUserInfo>(oldUser ?: userExtConfig.userInfoBack()).apply {
            observeForever(object : ChangeObserve<IUserInfo?>() {
                override fun onValueChanged(t: IUserInfo?) {
                    t?.let {
                        userExtConfig.saveLoginInfo(it)
                        saveUserValue(userExtConfig.userInfoKey, it)
                    }
                    // Called for null as well, passing no id after logout.
                    initUserStorage(t?.id)
                }
            })
        }
    }

    val userInfoLive: LiveValue<IUserInfo> = userInfoStore
    val exitApp: LiveEvent<Boolean> = LiveEvent()

    /**
     * 登录状态是否变化的监听
     */
    val userLoginLive: LiveValue<Boolean> by lazy {
        Store<Boolean>(false).apply {
            userInfoStore.observeForever(
                object : DiffObserver<IUserInfo?>() {
                    override fun copy(t: IUserInfo?): Any? = t?.diffCopy

                    override fun onValueChanged(oldOne: IUserInfo?, newOne: IUserInfo?) {
                        // The old side is checked with old = true. Only a change in the result,
                        // such as logged-in to logged-out, is posted, so plain field edits do not
                        // fire it.
                        val oldValue = userExtConfig.isLogin(oldOne, true)
                        val newValue = userExtConfig.isLogin(newOne)
                        if (oldValue != newValue) {
                            postValue(newValue)
                        }
                    }
                })
        }
    }

    private val accessInfoStore: Store<IAccessInfo> by lazy {
        Store<IAccessInfo>(userValue(userExtConfig.accessInfoKey, userExtConfig.accessInfoClass))
            .apply {
                observeForever(object : ChangeObserve<IAccessInfo?>() {
                    override fun onValueChanged(t: IAccessInfo?) {
                        // Null removes the stored entry, which localLogout relies on.
                        if (t == null) {
                            removeUserValue(userExtConfig.accessInfoKey)
                            return
                        }
                        saveUserValue(userExtConfig.accessInfoKey, t)
                    }
                })
            }
    }
    val accessInfoLive: LiveValue<IAccessInfo> = accessInfoStore

    private val atomLock = AtomicBoolean(false)

    /**
     * 更新数据
     */
    fun <T : IUserInfo> changeLoginInfo(change: (userInfo: T) -> Unit) {
        if (!checkUserInfo()) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        change(userInfo as T)

        // The lambda mutates the stored object in place, so rePost republishes it to observers and
        // persistence.
        userInfoStore.rePost()
    }

    fun changeUserInfo(user: IUserInfo) {
        if (!checkUserInfo()) {
            return
        }

        // Copies the configured base login fields from the current user into the incoming object
        // before it replaces the current one.
        userExtConfig.copyLoginInfo(userInfo!!, user)
        userInfoStore.postValue(user)
    }

    val userInfo: IUserInfo?
        get() = userInfoStore.value ?: userExtConfig.userInfoBack()

    fun login(user: IUserInfo) {
        // Skips the post when the token equals the current user's, so logging in again with the
        // same token does not refire observers.
        if (user.validToken == userInfo?.validToken) return
        userInfoStore.postValue(user)
    }

    fun logout(exit: Boolean) {
        val info = userInfo
        // getAndSet checks and claims in one step: among concurrent callers, only the one that
        // sees false runs the hooks.
        val lock = atomLock.getAndSet(true)
        if (lock) {
            exitApp.postValue(exit)
            return
        }
        // The lock stays held until beforeLogout calls complete; until then, other logout calls
        // only post exitApp.
        userExtConfig.beforeLogout(info) {
            localLogout()
            userExtConfig.afterLogout()
            exitApp.postValue(exit)
            atomLock.set(false)
        }
    }

    private fun checkUserInfo(): Boolean {
        // Debug builds throw on a missing user so misuse surfaces; release builds silently skip
        // the update.
        if (LibConfig.isApkDebug) {
            if (userInfo == null) {
                throw IllegalStateException("cannot changeUserInfo without old userInfo")
            }
        } else {
            if (userInfo == null) {
                return false
            }
        }
        return true
    }

    private fun localLogout() {
        val userValid = userInfo?.validToken.orEmpty()
        // With no token, nothing is cleared, as when no one is logged in.
        if (userValid.isEmpty()) return
        userInfoStore.postValue(null)
        accessInfoStore.postValue(null)
        userExtConfig.clearLoginInfo()
        clearUser()
    }

    fun changeAccessInfo(access: IAccessInfo?) {
        accessInfoStore.postValue(access)
    }

    val accessInfo: IAccessInfo?
        get() = accessInfoStore.value

}
