/*
 * Declares Retrofit suspend endpoints for the place-event feature. Two parameterless GETs read the
 * place metadata and the event list, and one POST sends a user's answer as the request body.
 */
package api

import com.quanetia.xindao.entity.PlaceCommentResultBean
import com.quanetia.xindao.entity.PlaceEventInfo
import com.quanetia.xindao.entity.PlaceMetaInfo
import com.quanetia.xindao.entity.PlaceUserCommentBody
import com.quanetia.xindao.entity.ResponseEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Each response arrives wrapped in ResponseEntity. The event list comes back as a whole List of
 * PlaceEventInfo, with no paging parameters.
 */
interface PlaceApi {

    /**
     * 提交事件答案
     */
    @POST("talk/heal/world/event/answer")
    suspend fun submitPlaceAnswer(@Body body: PlaceUserCommentBody): ResponseEntity<PlaceCommentResultBean>

    /**
     * 获取地点元信息
     */
    @GET("talk/heal/world/event/place/list")
    suspend fun getPlaceMetaInfo(): ResponseEntity<PlaceMetaInfo>

    /**
     * 获取地点事件列表
     */
    @GET("talk/heal/world/event/list")
    suspend fun getPlaceEventList(): ResponseEntity<List<PlaceEventInfo>>

}
