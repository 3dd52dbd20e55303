package api

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.areacode.AreaSectionBean
import com.quanetia.xindao.entity.login.LoginCheckCode
import com.quanetia.xindao.entity.login.LoginInfo
import com.quanetia.xindao.entity.login.LoginResp
import com.quanetia.xindao.entity.user.UserImageryBean
import com.quanetia.xindao.entity.user.UserInfoBean
import q8.a_2
import q8.f_2
import q8.o_2
import q8.t_2

interface UserApi {

    @f_2("bootstrap/areaCode/get")
    suspend fun getAreaCodes(): ResponseEntity<List<AreaSectionBean>>

    @f_2("user/captcha/send")
    suspend fun sendCaptcha(
        @t_2("accessToken") accessToken: String?,
        @t_2("mobile") mobile: String,
        @t_2("type") type: Int,
        @t_2("openId") openId: String? = null,
        @t_2("thirdType") thirdType: Int = 0,
        @t_2("areaCode") areaCode: String = "86"
    ): ResponseEntity<String>

    /**
     * Sends the LoginCheckCode as the request body and returns a LoginResp on success.
     */
    @o_2("user/captcha/checkAndlogin")
    suspend fun checkAndLogin(@a_2 req: LoginCheckCode): ResponseEntity<LoginResp>

    /**
     * Returns an Int result for the given nickname rather than a boolean.
     */
    @f_2("user/nickname/check")
    suspend fun checkNickname(@t_2("nickName") nickname: String): ResponseEntity<Int>

    @o_2("user/info/fill")
    suspend fun fillUserInfo(@a_2 req: LoginInfo): ResponseEntity<Any>

    /**
     * Takes an openId and type and returns a LoginResp for the third-party binding.
     */
    @f_2("user/third/login/bind/check")
    suspend fun checkThirdLoginBind(
        @t_2("openId") openId: String,
        @t_2("type") type: Int,
    ): ResponseEntity<LoginResp>

    @f_2("user/token/refresh")
    suspend fun refreshToken(): ResponseEntity<Any>

    @f_2("user/logout")
    suspend fun logout(): ResponseEntity<Any>

    @f_2("user/account/cancel/mark")
    suspend fun markAccountCancellation(): ResponseEntity<Any>

    /**
     * Returns the access token as a plain String payload.
     */
    @f_2("user/accessToken/get")
    suspend fun getAccessToken(): ResponseEntity<String>

    @f_2("user/info/get")
    suspend fun getUserInfo(): ResponseEntity<UserInfoBean>

    @f_2("user/material/list")
    suspend fun getUserMaterials(): ResponseEntity<List<UserImageryBean>>
}
