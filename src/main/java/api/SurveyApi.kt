/*
 * Declares Retrofit suspend endpoints that fetch survey tags and submit a finished survey.
 */
package api

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.SurveyBody
import com.quanetia.xindao.entity.SurveyTagBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getTagList filters by a required type and an optional id, and Retrofit drops the id from the
 * query when it is null. submitSurvey returns its result as a String inside ResponseEntity.
 */
interface SurveyApi {

    /**
     * 提交问卷
     * @see [com.quanetia.xindao.entity.SurveyBody]
     */
    @POST("user/survey/submit")
    suspend fun submitSurvey(@Body body: SurveyBody):ResponseEntity<String>

    /**
     * 获取问卷标签
     * @param type 标签类型
     * @param id 可选ID
     */
    @GET("user/survey/tag/list")
    suspend fun getTagList(
        @Query("type") type: Int,
        @Query("id") id: Int? = null
    ): ResponseEntity<List<SurveyTagBean>>

}
