package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.SurveyBody
import com.quanetia.xindao.entity.SurveyConfigBean
import com.quanetia.xindao.entity.SurveyTagBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SurveyService {

    @GET("user/survey/config")
    suspend fun getConfig(): ResponseEntity<SurveyConfigBean>

    @GET("user/survey/tag/list")
    suspend fun getTagList(
        @Query("type") type: Int,
        @Query("id") id: Int? = null
    ): ResponseEntity<List<SurveyTagBean>>

    @POST("user/survey/submit")
    suspend fun submit(@Body body: SurveyBody): ResponseEntity<String>
}
