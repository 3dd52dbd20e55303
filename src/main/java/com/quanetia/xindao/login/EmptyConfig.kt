/*
 * Wraps the login-related UserApi calls and caches an access token on the instance between calls.
 * sendCaptcha and checkCaptcha fetch a token only when the cache is empty. sendCaptcha drops the
 * token and calls itself again on two response codes, bounded by a retry counter. The remaining
 * methods forward straight to UserApi, so the token and counter are shared only by calls on the
 * same instance.
 */
package com.quanetia.xindao.login

import android.text.TextUtils
import api.UserApi
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.login.LoginCheckCode
import com.quanetia.xindao.entity.login.LoginInfo
import com.quanetia.xindao.entity.login.LoginResp

class EmptyConfig {

    /**
     * Token cache, filled lazily and set back to null whenever sendCaptcha gets a retry code.
     */
    private var accentToken: String? = null
    /**
     * Retry count for sendCaptcha; every non-retry outcome resets it to 0.
     */
    private var recordSendCode = 0

    suspend fun sendCaptcha(service: UserApi, phone: String, areaCode: String): ResponseEntity<String> {

        if (TextUtils.isEmpty(accentToken)) {
            val accessToken = service.getAccessToken()
            if (accessToken.isSuccess()) {
                accentToken = accessToken.data
            } else {
                // A failed token fetch ends the attempt and returns that failure response
                // unchanged.
                recordSendCode = 0
                return accessToken
            }
        }

        val result = service.sendCaptcha(accentToken, phone, 1, areaCode = areaCode)
        // On these codes the token is dropped and the request retried, at most three times
        if (result.code == 10001 || result.code == 11101) {
            // Trace: the counter goes 0→1→2→3 across three retries, so the fourth failing request
            // returns here, after four requests in all.
            if (recordSendCode == 3) {
                recordSendCode = 0
                accentToken = null
                result.msg = "出错啦，请稍后重试"
                return result
            }
            recordSendCode += 1
            accentToken = null
            return sendCaptcha(service, phone, areaCode)
        } else {
            recordSendCode = 0
            return result
        }
    }

    suspend fun requestCaptcha(
        service: UserApi,
        thirdLoginToken: String?,
        phone: String,
        areaCode: String,
        openId: String?,
        thirdType: Int,
    ): ResponseEntity<String> {
        // Uses the caller's token instead of the cached one, passes 2 where sendCaptcha passes 1,
        // and has no retry.
        return service.sendCaptcha(thirdLoginToken, phone, 2, openId, thirdType, areaCode)
    }

    suspend fun checkCaptcha(
        service: UserApi,
        captcha: String,
        areaCode: String,
        mobile: String,
        type: Int,
        openId: String? = null,
        thirdType: Int = 0
    ): ResponseEntity<LoginResp> {
        // Unlike sendCaptcha, a failed token fetch does not stop the call, so the request goes out
        // with whatever token is cached, possibly null.
        if (TextUtils.isEmpty(accentToken)) {
            val accessToken = service.getAccessToken()
            if (accessToken.isSuccess()) {
                accentToken = accessToken.data
            }

        }
        return service.checkAndLogin(
            LoginCheckCode(
                captcha, areaCode, type, openId, mobile, accentToken, thirdType
            )
        )
    }

    suspend fun loginWithType(service: UserApi, openId: String, type: Int): ResponseEntity<LoginResp> {
        return service.checkThirdLoginBind(openId, type)
    }

    suspend fun loginWithInfo(service: UserApi, info: LoginInfo): ResponseEntity<Any> {
        return service.fillUserInfo(info)
    }

    suspend fun queryStatus(service: UserApi, nickname: String): ResponseEntity<Int> {
        return service.checkNickname(nickname)
    }
}
