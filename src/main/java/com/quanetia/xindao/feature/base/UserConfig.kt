/*
 * Persists and restores login state for UserInfoBean users, keeping the token, secret and user
 * JSON under the "login_user" preference group. saveLoginInfo writes those values, baseLoginInfo
 * and userInfoBack read them back, and clearLoginInfo wipes the group. isLogin falls back to the
 * saved token when the user object has none. Logout runs beforeLogout, which calls the server only
 * when a user exists, and then afterLogout, which opens the login route. getOldStorageValue
 * rebuilds a user from the legacy "PrefsDefault" preferences.
 */
package com.quanetia.xindao.feature.base

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.PreferenceUtils
import com.quanetia.storage.hasUserValue
import com.quanetia.storage.userValue
import com.quanetia.user.UserExtConfig
import com.quanetia.util.json.compatJson
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.toJson
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.IAccessInfo
import com.quanetia.xindao.entity.UserAccessBean
import com.quanetia.xindao.entity.intValue
import com.quanetia.xindao.entity.user.IUserInfo
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.route.util.routeHttp
import logging.AppLogger

class UserConfig : UserExtConfig<UserInfoBean> {

    /**
     * Preference group for every login key below, so clearLoginInfo removes token, secret and user
     * JSON together.
     */
    private val loginUser = "login_user"

    private val keyToken = "token"
    private val keySecret = "secret"

    private val keyUserInfo = "userInfoBack"

    override fun afterLogout() {
        // NEW_TASK plus CLEAR_TASK makes login the root of a fresh task, so Back cannot return to
        // screens from the logged-out session.
        ARouter.getInstance()
            .build("/login/login")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }

    override fun baseLoginInfo(): Pair<String, String> {
        return PreferenceUtils.getValue(loginUser, keyToken, "") to PreferenceUtils.getValue(loginUser, keySecret, "")
    }

    /**
     * complete runs in both branches: at once when there is no user, otherwise from the success or
     * the error callback of the logout request.
     */
    override fun beforeLogout(value: IUserInfo?, complete: () -> Unit) {
        if (value == null) {
            complete()
        } else {
            routeHttp(
                { loginService.userLogout() },
                {
                    complete()
                },
                { _, _ ->
                    complete()
                }
            )
        }
    }

    override fun clearLoginInfo() {
        PreferenceUtils.clearPreferences(loginUser)
    }

    /**
     * Both arguments must be UserInfoBean, or the casts throw ClassCastException.
     */
    override fun copyLoginInfo(source: IUserInfo, target: IUserInfo) {
        (target as UserInfoBean).run {
            this.token = (source as UserInfoBean).token
            this.tokenSecret = source.tokenSecret
            this.filledInfo = source.filledInfo
        }
    }

    override val accessInfoClass: Class<out IAccessInfo>
        get() = UserAccessBean::class.java

    override val accessInfoKey: String
        get() = "TIM_AccessInfo"

    override val userInfoClass: Class<UserInfoBean>
        get() = UserInfoBean::class.java

    override val userInfoKey: String
        get() = "userInfo"

    /**
     * With old true there is no fallback, so a user whose token is null gives false. With old
     * false, a saved token "abc" gives true.
     */
    override fun isLogin(user: IUserInfo?, old: Boolean): Boolean {
        var token = (user as? UserInfoBean)?.token

        // userInfo 中没有 token 时回退到单独保存的登录信息
        if (!old && token.isNullOrEmpty()) {
            token = baseLoginInfo().first
        }
        return token?.isNotEmpty() == true
    }

    /**
     * Nothing is written when validToken is empty, so earlier saved values stay in place.
     */
    override fun saveLoginInfo(user: IUserInfo) {
        val token = user.validToken
        val tokenSecret = (user as? UserInfoBean)?.tokenSecret

        if (!token.isNullOrEmpty()) {
            PreferenceUtils.putValue(loginUser, keyToken, token)
            // A null secret is stored as "" so the two values of the pair stay in step.
            PreferenceUtils.putValue(loginUser, keySecret, tokenSecret ?: "")
            PreferenceUtils.putValue(loginUser, keyUserInfo, user.toJson())
        }
    }

    override fun userInfoBack(): IUserInfo? {
        val userInfo = PreferenceUtils.getValue(loginUser, keyUserInfo, "")
        // 只记录长度，避免 token 写入日志
        val message = "user-- ${userInfo.length}"
        AppLogger.tag("").d(message)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(message)
        }
        return userInfo.fromJson(UserInfoBean::class.java)
    }

    override fun getOldStorageValue(key: String): UserInfoBean? {
        // Answers only for userInfoKey. Other keys, and JSON that fails to parse, give null.
        return if (key == userInfoKey) {
            PreferenceUtils.getValue("PrefsDefault", "userInfo", "")
                .let { json ->
                    try {
                        compatJson.fromJson(json, UserInfoBean::class.java)
                    } catch (e: Exception) {
                        null
                    }
                }?.apply {
                    // A token in user storage takes precedence over the legacy preference copy.
                    token = if (hasUserValue("user@token")) {
                        userValue("user@token", "")
                    } else {
                        PreferenceUtils.getValue("PrefsDefault", "token", "")
                    }
                    tokenSecret = PreferenceUtils.getValue("PrefsDefault", "tokenSecret", "")
                    filledInfo =
                        PreferenceUtils.getValue("PrefsDefault", "filledInfo", false).intValue()
                }
        } else null
    }
}
