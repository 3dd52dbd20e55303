/*
 * Declares four suspend GET calls under the talk/heal path. Each sends its ids as query parameters
 * and returns a nullable ResponseEntity that wraps the typed result.
 */
package api

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import com.quanetia.xindao.entity.speech.SpeechWeekReportBean
import com.quanetia.xindao.entity.speech.StarTalkUserBean
import retrofit2.http.GET
import retrofit2.http.Query

/** Speech endpoints reached through [ApiScope.speechApi]; the paths are the ones SpeechService names for the same calls. */
interface SpeechApi {

    /**
     * rollback defaults to null, and Retrofit leaves a null query value out of the URL, so a plain
     * ping sends only healId.
     */
    @GET("talk/heal/session/ping")
    suspend fun keepAlive(
        @Query("healId") healId: String,
        @Query("rollbackTimestamp") rollback: Long? = null
    ): ResponseEntity<Int>?

    @GET("talk/heal/star/diagram/detail")
    suspend fun getStarTalkDetail(@Query("starDiagramId") id: String): ResponseEntity<StarTalkUserBean>?

    @GET("talk/heal/meet/latest/info")
    suspend fun latestMeet(): ResponseEntity<SpeechMeetInfo>?

    @GET("talk/heal/weekly/detail")
    suspend fun getWeekReport(@Query("weeklyId") id: String): ResponseEntity<SpeechWeekReportBean>?
}
