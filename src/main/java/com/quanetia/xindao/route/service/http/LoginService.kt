/*
 * Retrofit endpoints for account work: sending and checking verification codes, one-key and
 * third-party login, profile fill-in, token refresh, logout and account cancellation, and nickname
 * checks. They also cover the rating and five-star reward flows, user info, and reading and
 * toggling teenager mode. Each call suspends and returns a ResponseEntity. Calls that send
 * structured data use POST bodies, and the rest use query parameters.
 */
package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.TeenagerPasswordBody
import com.quanetia.xindao.entity.TeenagerStatusBean
import com.quanetia.xindao.entity.areacode.AreaSectionBean
import com.quanetia.xindao.entity.login.AppRankInfoBean
import com.quanetia.xindao.entity.login.LoginCheckCode
import com.quanetia.xindao.entity.login.LoginInfo
import com.quanetia.xindao.entity.login.LoginResp
import com.quanetia.xindao.entity.login.OneKeyLoginBody
import com.quanetia.xindao.entity.user.UserImageryBean
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.entity.vip.FiveRankDetailBean
import com.quanetia.xindao.entity.vip.FiveRankDiscountResult
import com.quanetia.xindao.entity.vip.FiveRankSubmitBody
import com.quanetia.xindao.entity.vip.FiveRankSubmitResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginService {

    /**
     * accessToken and openId default to null and are then left out of the query, while mobile,
     * type, thirdType and areaCode have no defaults and must always be passed.
     */
    @GET("user/captcha/send")
    suspend fun sendCaptcha(
        @Query("accessToken") accessToken: String? = null, @Query("mobile") mobile: String,
        @Query("type") type: Int, @Query("openId") openId: String? = null,
        @Query("thirdType") thirdType: Int, @Query("areaCode") areaCode: String
    ): ResponseEntity<String>

    @GET("bootstrap/areaCode/get")
    suspend fun getAreaCodes(): ResponseEntity<List<AreaSectionBean>>

    // 校验验证码 and 登录
    @POST("user/captcha/checkAndlogin")
    suspend fun checkAndlogin(@Body req: LoginCheckCode): ResponseEntity<LoginResp>

    // 填充用户信息
    @POST("user/info/fill")
    suspend fun fillInfo(@Body req: LoginInfo): ResponseEntity<Any>

    /**
     * Returns the same LoginResp type as checkAndlogin and thirdLogin, but takes its input as a
     * OneKeyLoginBody.
     */
    @POST("user/captcha/getMobileAndLogin")
    suspend fun oneKeyLogin(@Body req: OneKeyLoginBody): ResponseEntity<LoginResp>

    /**
     *  第三方登录
     */
    @GET("user/third/login/bind/check")
    suspend fun thirdLogin(@Query("openId") openId: String, @Query("type") type: Int): ResponseEntity<LoginResp>

    // 刷新accessToken
    @GET("user/accessToken/get")
    suspend fun accessToken(): ResponseEntity<String>

    // 刷新 用户 token
    @GET("user/token/refresh")
    suspend fun refreshToken(): ResponseEntity<Any>

    //    注销账号
    @GET("user/account/cancel/mark")
    suspend fun userLogoff(): ResponseEntity<Any>

    //退出登录
    @GET("user/logout")
    suspend fun userLogout(): ResponseEntity<Any>

    /**
     * The Kotlin parameter nickname is sent under the query key nickName, and the reply is a bare
     * Int.
     */
    @GET("user/nickname/check")
    suspend fun verifyNickname(@Query("nickName") nickname: String): ResponseEntity<Int>

    // 五星好评开启福利任务
    @GET("user/member/fiveStar/triggerDiscount")
    suspend fun activeDiscount(@Query("id") id: Long): ResponseEntity<FiveRankDiscountResult>

    // 五星好评 福利详情
    @GET("user/member/fiveStar/detail")
    suspend fun getFiveRankDetail(@Query("id") id: Long): ResponseEntity<FiveRankDetailBean>

    // 五星好评 提交
    @POST("user/member/fiveStar/submit")
    suspend fun submitFiveRank(
        @Body req: FiveRankSubmitBody
    ): ResponseEntity<FiveRankSubmitResult>

    // app评分提交
    @POST("user/survey/app/score")
    suspend fun submitAppRank(@Body req: AppRankInfoBean): ResponseEntity<Any>

    //获取用户心境基调
    @GET("user/material/list")
    suspend fun imageryList(): ResponseEntity<List<UserImageryBean>>

    /**
     * Returns a single UserInfoBean, the same type that ChatService.getBlacklist returns a list
     * of.
     */
    @GET("user/info/get")
    suspend fun getUserInfo(): ResponseEntity<UserInfoBean>

    /**
     * Reads the teenager-mode status; the enable and disable calls below each post a
     * TeenagerPasswordBody and reply with a String.
     */
    @GET("user/teenager/status")
    suspend fun getTeenagerMode(): ResponseEntity<TeenagerStatusBean>

    @POST("user/teenager/enable")
    suspend fun enableTeenagerMode(@Body body : TeenagerPasswordBody) : ResponseEntity<String>

    @POST("user/teenager/disable")
    suspend fun disableTeenagerMode(@Body body : TeenagerPasswordBody) : ResponseEntity<String>
}
