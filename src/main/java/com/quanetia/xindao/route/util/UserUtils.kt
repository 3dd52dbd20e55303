/*
 * Top-level helpers that forward to UserManager and narrow its stored user and access info to
 * UserInfoBean and UserAccessBean. Reads go through getUserInfo, whose safe cast yields null for
 * any other type, so the token and filled-info helpers return empty or false instead.
 */
package com.quanetia.xindao.route.util

import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.ValueObservable
import com.quanetia.cookielib.livedata.mapTo
import com.quanetia.user.UserManager
import com.quanetia.xindao.entity.UserAccessBean
import com.quanetia.xindao.entity.intValue
import com.quanetia.xindao.entity.boolValue
import com.quanetia.xindao.entity.user.UserInfoBean

fun setLogin(exit: Boolean = false) = UserManager.setLogin(exit)

fun setAccessInfo(accessInfo: UserAccessBean?) = UserManager.setAccessInfo(accessInfo)

fun getUserInfo(): UserInfoBean? = UserManager.getUserInfo() as? UserInfoBean

fun updateFilledInfo(info: Boolean) = UserManager.changeLoginInfo { filledInfo = info.intValue() }

fun getLoginLiveData() = UserManager.getLoginLive()

fun setUserInfo(info: UserInfoBean?) {
    // Null is rejected with an exception only when appDebug is set; otherwise it is skipped and
    // the stored user stays unchanged.
    if (appDebug && info == null) error("cannot set null userInfo")
    info?.let { UserManager.setUserInfo(it) }
}

fun getUserInfoLive(): ValueObservable<UserInfoBean> {
    // Each call builds a fresh Store, mapped from UserManager's observable through UserInfoCaster,
    // which throws rather than returning null on a non-bean value.
    val store = Store<UserInfoBean>()
    UserManager.getUserInfoLive().mapTo(store, UserInfoCaster)
    return store
}

fun getUserToken() = getUserInfo()?.token.orEmpty()

/**
 * A missing user or a missing filledInfo counts as not filled.
 */
fun isUserFilledInfo() = getUserInfo()?.filledInfo?.boolValue() == true

fun getUserAccessInfo(): UserAccessBean? = UserManager.getAccessInfo() as? UserAccessBean

fun saveUserInfo(userInfo: UserInfoBean) {
    UserManager.saveUserInfo(userInfo)
}

fun getUserTokenSecret() = getUserInfo()?.tokenSecret.orEmpty()
