/*
 * Top-level accessors that expose the user state held by UserInfoRepository under the app's
 * concrete bean types. The repository's values are cast with as?, so a value of any other type
 * reads as null. Every read goes to the repository again, so nothing is cached here. Writes are
 * passed on to the repository's change, login and logout calls.
 */
package com.quanetia.xindao.route.util

import com.quanetia.cookielib.livedata.LiveValue
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.LiveObservable
import com.quanetia.cookielib.livedata.MutableLiveSource
import com.quanetia.cookielib.livedata.mapTo
import com.quanetia.xindao.entity.user.IUserInfo
import com.quanetia.user.UserInfoRepository
import com.quanetia.xindao.entity.UserAccessBean
import com.quanetia.xindao.entity.boolValue
import com.quanetia.xindao.entity.intValue
import com.quanetia.xindao.entity.user.UserInfoBean

val userAccessInfo: UserAccessBean?
    get() = UserInfoRepository.accessInfo as? UserAccessBean

val userFilledInfo: Boolean
    get() = userInfo?.filledInfo?.boolValue() == true

@get:JvmName("userInfo")
val userInfo: UserInfoBean?
    get() = UserInfoRepository.userInfo as? UserInfoBean

fun getUserInfo(): UserInfoBean? = userInfo

@get:JvmName("userInfoLive")
val userInfoLive: Store<UserInfoBean>
    get() = Store<UserInfoBean>().also {
        // The repository's live value is its Store, observed here as a LiveObservable; with no user
        // logged in it holds null, which is passed on as null.
        @Suppress("UNCHECKED_CAST")
        (UserInfoRepository.userInfoLive as LiveObservable<IUserInfo?>)
            .mapTo(it as MutableLiveSource<UserInfoBean?>) { this as UserInfoBean? }
    }

fun getUserInfoLive(): Store<UserInfoBean> = userInfoLive

val userIsLogin: LiveValue<Boolean>
    get() = UserInfoRepository.userLoginLive

/**
 * Gives an empty string when no user is stored or the token is null, so callers never receive
 * null; userTokenSecret below follows the same rule.
 */
val userToken: String
    get() = userInfo?.token ?: ""

val userTokenSecret: String
    get() = userInfo?.tokenSecret ?: ""

fun userLogout(exit: Boolean = false) = UserInfoRepository.logout(exit)

fun setUserAccessInfo(value: UserAccessBean?) = UserInfoRepository.changeAccessInfo(value)

fun setUserFilledInfo(value: Boolean) = UserInfoRepository.changeLoginInfo<UserInfoBean> { it.filledInfo = value.intValue() }

fun setUserInfo(value: UserInfoBean?) {
    // A null value throws only in debug builds; in other builds it is skipped by the ?.run below,
    // and the stored user info stays as it was.
    if (isAppDebug() && value == null) {
        error("cannot set null userInfo")
    }
    value?.run { UserInfoRepository.changeUserInfo(this) }
}

fun userLogin(userInfo: UserInfoBean) = UserInfoRepository.login(userInfo)
