/*
 * Declares Retrofit suspend endpoints for separate records: paging the record list, reading one
 * record and its draw-memory list, executing a draw and updating a record's state. All of them are
 * GET requests whose results come back inside ResponseEntity.
 */
package api

import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.travel.TravelDetailBean
import com.quanetia.xindao.entity.travel.TravelPicBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * travelRecord pages by timestamp. Leaving ts null drops latestTimestamp from the URL for the
 * first page, and a later call passes a timestamp to continue. executeSeparateDraw has no default
 * for eventId, so callers must pass it, but a null eventId is likewise dropped from the query.
 */
interface TravelApi {

    /**
     * 更新时空留影状态
     */
    @GET("user/heal/separate/update")
    suspend fun updateHealSeparate(@Query("healId") healId: String): ResponseEntity<Any>

    /**
     * 执行时空留影事件情绪抽离，获取一个抽离的结果
     * @param id 时空留影ID
     * @param eventId 事件ID
     */
    @GET("user/heal/separate/draw/execute")
    suspend fun executeSeparateDraw(
        @Query("separateId") id: String,
        @Query("eventId") eventId: String?
    ): ResponseEntity<Any>

    /**
     * 获取时空留影列表
     * @return List<[TravelDetailBean]>
     */
    @GET("user/heal/separate/list")
    suspend fun travelRecord(
        @Query("latestTimestamp") ts: Long? = null
    ):ResponseEntity<PageResp<TravelDetailBean>>


    /**
     * 获取时空留影详情
     * @param id 时空留影ID
     * @return [TravelDetailBean]
     */
    @GET("user/heal/separate/detail")
    suspend fun getSeparateDetail(@Query("separateId") id: String): ResponseEntity<TravelDetailBean>

    /**
     * 获取时空留影结果的共创结果列表
     * @param id 时空留影ID
     * @return List<[TravelPicBean]>
     */
    @GET("user/heal/separate/draw/memory/list")
    suspend fun getSeparateDrawMemoryList(@Query("separateId") id: String): ResponseEntity<List<TravelPicBean>>
}
