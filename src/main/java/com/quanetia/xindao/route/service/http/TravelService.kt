/*
 * Declares Retrofit suspend calls keyed by separateId: a paged record list, a mood update by
 * healId, detail, a memory picture list and a draw call for an optional event, all under
 * user/heal/separate.
 */
package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.travel.TravelDetailBean
import com.quanetia.xindao.entity.travel.TravelPicBean
import retrofit2.http.GET
import retrofit2.http.Query

@Deprecated("业务已删除")
interface TravelService {

    /**
     * Retrofit drops a null latestTimestamp from the query string, so the first request can pass
     * nothing.
     */
    @GET("user/heal/separate/list")
    suspend fun travelRecord(
        @Query("latestTimestamp") ts: Long? = null
    ): ResponseEntity<PageResp<TravelDetailBean>>?

    @GET("user/heal/separate/update")
    suspend fun updateMood(
        @Query("healId") healId: String
    ): ResponseEntity<Any>?

    @GET("user/heal/separate/detail")
    suspend fun travelDetail(
        @Query("separateId") id: String
    ): ResponseEntity<TravelDetailBean>?

    @GET("user/heal/separate/draw/memory/list")
    suspend fun picList(
        @Query("separateId") id: String
    ): ResponseEntity<List<TravelPicBean>>?

    @GET("user/heal/separate/draw/execute")
    suspend fun devFilm(
        @Query("separateId") id: String,
        @Query("eventId") eventId: String?
    ): ResponseEntity<Any>?
}
