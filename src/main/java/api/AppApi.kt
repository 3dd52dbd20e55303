/*
 * Declares suspend Retrofit endpoints for app bootstrap, reporting and upload calls; Retrofit
 * generates the implementation and each call returns its payload wrapped in ResponseEntity. Most
 * paths are fixed relative to the client's base URL, while two calls take the target URL at call
 * time instead.
 */
package api

import com.quanetia.xindao.entity.CheckWordBean
import com.quanetia.xindao.entity.HomeInitInfoBean
import com.quanetia.xindao.entity.ReportDeviceBody
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.UserNewRemindBean
import com.quanetia.xindao.entity.annoce.UpLoadListFileType
import com.quanetia.xindao.entity.app.AppInfoBean
import java.io.File
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AppApi {
    /**
     * Callers that omit bizVersion send 5 as the query value.
     */
    @GET("bootstrap/biz/upgrade")
    suspend fun checkUpgrade(@Query("bizVersion") bizVersion: Int = 5): ResponseEntity<Any>

    @GET
    suspend fun fetchByUrl(@Url url: String) : ResponseEntity<Any>

    @POST
    suspend fun postForm(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>?): ResponseEntity<Any>

    //上传
    @JvmSuppressWildcards
    @UpLoadListFileType
    @POST("file/uploadToLocal")
    suspend fun uploadLogs(@Body logs: List<Pair<String, File>>): ResponseEntity<Any>

    @POST("bootstrap/friend/word/check/v2")
    suspend fun checkWord(@Body word: CheckWordBean): ResponseEntity<Any>

    /**
     * Unlike the other calls, this one expects a String payload.
     */
    @POST("bootstrap/device/info/report")
    suspend fun reportDevice(@Body params: ReportDeviceBody): ResponseEntity<String>

    /**
     * Omitting type sends 0.
     */
    @GET("bootstrap/initLoad")
    suspend fun getHomeInitInfo(@Query("type") type: Int = 0): ResponseEntity<HomeInitInfoBean>

    @GET("bootstrap/lastest/app/info")
    suspend fun getLatestAppInfo(): ResponseEntity<AppInfoBean>

    @GET("bootstrap/news/remind")
    suspend fun getNewRemind(): ResponseEntity<UserNewRemindBean>

    /**
     * The report is sent as GET query parameters, not as a body.
     */
    @GET("illegal/report")
    suspend fun reportIllegal(
        @Query("id") id: String,
        @Query("type") type: Int,
        @Query("sourceType") sourceType: Int
    ): ResponseEntity<Any>
}
