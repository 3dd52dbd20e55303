/*
 * Declares Retrofit suspend calls for world events: place metadata, the user's event list, posting
 * an answer body to an event, and the world-event comments tied to a moment.
 */
package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.PlaceCommentResultBean
import com.quanetia.xindao.entity.PlaceEventInfo
import com.quanetia.xindao.entity.PlaceMetaInfo
import com.quanetia.xindao.entity.PlaceMomentCmtBean
import com.quanetia.xindao.entity.PlaceUserCommentBody
import com.quanetia.xindao.entity.ResponseEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getMomentComments accepts a null momentId, which Retrofit drops from the query instead of
 * sending an empty value.
 */
interface WorldService {

    @GET("talk/heal/world/event/place/list")
    suspend fun getGraphMeta(): ResponseEntity<PlaceMetaInfo>?

    @GET("talk/heal/world/event/list")
    suspend fun getUserEvents(): ResponseEntity<List<PlaceEventInfo>>?

    @POST("talk/heal/world/event/answer")
    suspend fun userComment(
        @Body body: PlaceUserCommentBody
    ): ResponseEntity<PlaceCommentResultBean>?

    @GET("talk/heal/egg/moment/world/event")
    suspend fun getMomentComments(
        @Query("momentId") momentId: String?
    ): ResponseEntity<List<PlaceMomentCmtBean>>?
}
