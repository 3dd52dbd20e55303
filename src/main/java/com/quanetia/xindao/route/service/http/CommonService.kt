/*
 * Shared Retrofit endpoints for app bootstrap, version checks, content reporting, word checks, log
 * upload and device reporting. Two free-form calls take their target URL at run time. Each method
 * suspends and returns a ResponseEntity.
 */
package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.CheckWordBean
import com.quanetia.xindao.entity.HomeInitInfoBean
import com.quanetia.xindao.entity.ReportDeviceBody
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.UserNewRemindBean
import com.quanetia.xindao.entity.annoce.UpLoadListFileType
import com.quanetia.xindao.entity.app.AppInfoBean
import com.quanetia.xindao.entity.speech.VoiceTokenConfigBean

import java.io.File

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CommonService {

    /**
     * Callers that omit type send type=0; versionUpgrade defaults bizVersion to 0 in the same way.
     */
    @GET("bootstrap/initLoad")
    suspend fun homeInitInfo(@Query("type") type: Int = 0): ResponseEntity<HomeInitInfoBean>

    @GET("bootstrap/biz/upgrade")
    suspend fun versionUpgrade(@Query("bizVersion") bizVersion: Int = 0): ResponseEntity<Any>

    //上报信息
    @GET("bootstrap/news/remind")
    suspend fun recordNews(): ResponseEntity<UserNewRemindBean>

    //通用GET请求
    @GET
    suspend fun commonGet(@Url url: String): ResponseEntity<Any>

    @POST
    suspend fun commonPost(@Url url: String, @Body body: Map<String, Any>?): ResponseEntity<Any>

    //举报用户/树洞/聊天框
    @GET("illegal/report")
    suspend fun reportContent(
        @Query("id") id: String,
        @Query("type") type: Int,
        @Query("sourceType") sourceType: Int
    ): ResponseEntity<Any>

    //检查违规词
    @POST("bootstrap/friend/word/check/v2")
    suspend fun checkFriend(@Body word: CheckWordBean): ResponseEntity<Any>

    @POST("file/uploadToLocal")
    @UpLoadListFileType
    @JvmSuppressWildcards
    suspend fun uploadLogFile(@Body logs: List<Pair<String, File>>): ResponseEntity<Any>

    @GET("bootstrap/lastest/app/info")
    suspend fun getLatestVer(): ResponseEntity<AppInfoBean>

    @GET("bootstrap/config")
    suspend fun voiceTokenConfig() : ResponseEntity<VoiceTokenConfigBean>

    @POST("bootstrap/device/info/report")
    suspend fun reportDevice(@Body params : ReportDeviceBody) : ResponseEntity<String>
}
