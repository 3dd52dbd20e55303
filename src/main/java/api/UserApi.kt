/*
 * Declares Retrofit suspend calls for the user account: area codes, sending a captcha and checking
 * it to log in, filling in the profile, checking third-party bindings, token handling, logout,
 * marking the account for cancellation, and reading user info and materials. Each result comes
 * back wrapped in a ResponseEntity.
 */
package api

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.areacode.AreaSectionBean
import com.quanetia.xindao.entity.login.LoginCheckCode
import com.quanetia.xindao.entity.login.LoginInfo
import com.quanetia.xindao.entity.login.LoginResp
import com.quanetia.xindao.entity.user.UserImageryBean
import com.quanetia.xindao.entity.user.UserInfoBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {

    @GET("bootstrap/areaCode/get")
    suspend fun getAreaCodes(): ResponseEntity<List<AreaSectionBean>>

    /**
     * accessToken has no default and must be passed, but like openId it is dropped from the query
     * when null, while thirdType and areaCode fall back to 0 and "86" when the caller omits them.
     */
    @GET("user/captcha/send")
    suspend fun sendCaptcha(
        @Query("accessToken") accessToken: String?,
        @Query("mobile") mobile: String,
        @Query("type") type: Int,
        @Query("openId") openId: String? = null,
        @Query("thirdType") thirdType: Int = 0,
        @Query("areaCode") areaCode: String = "86"
    ): ResponseEntity<String>

    @POST("user/captcha/checkAndlogin")
    suspend fun checkAndLogin(@Body req: LoginCheckCode): ResponseEntity<LoginResp>

    @GET("user/nickname/check")
    suspend fun checkNickname(@Query("nickName") nickname: String): ResponseEntity<Int>

    @POST("user/info/fill")
    suspend fun fillUserInfo(@Body req: LoginInfo): ResponseEntity<Any>

    /**
     * Both parameters are required here, unlike the optional openId in sendCaptcha, and the reply
     * is a LoginResp of the same type that checkAndLogin returns.
     */
    @GET("user/third/login/bind/check")
    suspend fun checkThirdLoginBind(
        @Query("openId") openId: String,
        @Query("type") type: Int,
    ): ResponseEntity<LoginResp>

    @GET("user/token/refresh")
    suspend fun refreshToken(): ResponseEntity<Any>

    @GET("user/logout")
    suspend fun logout(): ResponseEntity<Any>

    @GET("user/account/cancel/mark")
    suspend fun markAccountCancellation(): ResponseEntity<Any>

    @GET("user/accessToken/get")
    suspend fun getAccessToken(): ResponseEntity<String>

    @GET("user/info/get")
    suspend fun getUserInfo(): ResponseEntity<UserInfoBean>

    @GET("user/material/list")
    suspend fun getUserMaterials(): ResponseEntity<List<UserImageryBean>>
}
