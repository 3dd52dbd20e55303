/*
 * Wraps LoginService calls for captcha login, one-key login, captcha sending and profile steps,
 * adding a cached access token where the request needs one. The token is fetched through
 * accessToken() the first time a token-using call finds it empty, and is reused after that.
 * sendCaptcha also retries itself on two server codes, clearing the token each time. It counts
 * those retries in shared state, which it resets before every return, so a later call starts
 * fresh.
 */
package com.quanetia.xindao.login

import android.text.TextUtils
import com.quanetia.cookielib.DeviceIdUtil
import com.quanetia.cookielib.app
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.login.LoginCheckCode
import com.quanetia.xindao.entity.login.LoginInfo
import com.quanetia.xindao.entity.login.LoginResp
import com.quanetia.xindao.entity.login.OneKeyLoginBody
import com.quanetia.xindao.route.service.http.LoginService

class LoginRequester {

    /**
     * Shared by checkCaptcha, oneKeyLogin and sendCaptcha; stays null until an accessToken()
     * response succeeds.
     */
    private var accentToken: String? = null
    /**
     * Counts consecutive sendCaptcha retries; every return path of sendCaptcha sets it back to 0.
     */
    private var recordSendCode = 0

    //验证码登录
    suspend fun checkCaptcha(
        service: LoginService,
        captcha: String,
        areaCode: String,
        mobile: String,
        type: Int,
        openId: String? = null,
        thirdType: Int = 0
    ): ResponseEntity<LoginResp> {
        // If the token fetch fails, the login request is still sent with a null token; only
        // sendCaptcha stops on that failure.
        if (TextUtils.isEmpty(accentToken)) {
            service.accessToken().also {
                if (it.isSuccess()) {
                    accentToken = it.data
                }
            }
        }

        return service.checkAndlogin(
            LoginCheckCode(
                captcha,
                areaCode,
                type,
                openId,
                mobile,
                accentToken,
                thirdType
            )
        )
    }

    //绑定手机号码发送验证码
    suspend fun bindPhoneSendCaptcha(
        service: LoginService,
        thirdLoginToken: String?,
        phone: String,
        areaCode: String,
        openId: String?,
        thirdType: Int
    ) =
        service.sendCaptcha(thirdLoginToken, phone, 2, openId, thirdType, areaCode)

    //一把流登陆
    suspend fun oneKeyLogin(
        service: LoginService,
        mobileToken: String,
        type: Int,
        openId: String? = null,
        thirdType: Int = 0
    ): ResponseEntity<LoginResp> {
        // The same lazy token fetch as checkCaptcha, so whichever call runs first fills the cache
        // for the other.
        if (TextUtils.isEmpty(accentToken)) {
            service.accessToken().also {
                if (it.isSuccess()) {
                    accentToken = it.data
                }
            }
        }

        return service.oneKeyLogin(
            OneKeyLoginBody(
                mobileAccessToken = mobileToken,
                uniqueCode = DeviceIdUtil.getDeviceInfo(app, true),
                type = type,
                openId = openId,
                accessToken = accentToken,
                thirdType = thirdType
            )
        )
    }

    suspend fun sendCaptcha(
        service: LoginService,
        phone: String,
        areaCode: String
    ): ResponseEntity<String> {
        if (TextUtils.isEmpty(accentToken)) {
            service.accessToken().also {
                if (it.isSuccess()) {
                    accentToken = it.data
                } else {
                    recordSendCode = 0
                    return it
                }
            }
        }
        // Captcha type 1 uses the cached token, while bindPhoneSendCaptcha sends type 2 with the
        // caller's third-party token.
        return service.sendCaptcha(
            accentToken,
            phone,
            1,
            thirdType = 0,
            areaCode = areaCode
        ).also {
            when (it.code) {
                //10001、11101：清除本地的 accessToken，再次请求
                10001, 11101 -> {
                    // Example: the first 10001 raises the count to 1 and recurses, and the next
                    // two raise it to 2 and 3. The fourth 10001 finds 3 and returns, so at most
                    // four captcha requests go out.
                    if (recordSendCode == 3) {
                        // 失败的话清除本地的 accessToken，再次点击请求
                        recordSendCode = 0
                        accentToken = null
                        // Replaces the server message with a generic "something went wrong, try
                        // again later" prompt for the user.
                        it.msg = "出错啦，请稍后重试"
                        return@sendCaptcha it
                    }
                    recordSendCode++
                    accentToken = null

                    // The recursive call fetches a new token first, because the token was just
                    // cleared.
                    return sendCaptcha(service, phone, areaCode)
                }
                else -> {
                    recordSendCode = 0
                    return@sendCaptcha it
                }
            }
        }
    }

    // 完善信息登录
    suspend fun fillInfo(
        service: LoginService,
        info: LoginInfo
    ) = service.fillInfo(info)

    /**
     * A plain pass-through with no token handling, like fillInfo and thirdLogin.
     */
    suspend fun verifyNickname(
        service: LoginService,
        nickname: String
    ) =
        service.verifyNickname(nickname)

    suspend fun thirdLogin(
        service: LoginService,
        openId: String,
        type: Int
    ) =
        service.thirdLogin(openId, type)
}
