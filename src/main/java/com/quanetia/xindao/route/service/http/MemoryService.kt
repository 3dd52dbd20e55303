/*
 * Declares the Retrofit endpoints for long-term memories, the star map and chat interpretation as
 * suspend functions, so each call runs one HTTP request inside a coroutine and returns the body
 * parsed into a ResponseEntity wrapper. Most endpoints are GETs even where they change server
 * state, such as marking memories read, saving them or deleting them. Star-map detail lookups and
 * interpretation unlock and submit send JSON bodies by POST, and one star-map deletion uses
 * DELETE.
 */
package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.AstrologyRecordBean
import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.AstrologyTestIdBody
import com.quanetia.xindao.entity.speech.AstrologyTestStarIdsBean
import com.quanetia.xindao.entity.speech.HealingMemoryDescHistoryBean
import com.quanetia.xindao.entity.speech.HealingUnreadMemoryNumBean
import com.quanetia.xindao.entity.speech.HealingUpgradeMemoriesBean
import com.quanetia.xindao.entity.speech.MemoryMetaBean
import com.quanetia.xindao.entity.speech.StarIdsBean
import com.quanetia.xindao.entity.speech.StarInfo
import com.quanetia.xindao.entity.speech.StarMapBean
import com.quanetia.xindao.entity.speech.StarMemoryDetailInfo

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MemoryService {

    @GET("memory/inherit/read")
    suspend fun memoryInheritRead(): ResponseEntity<String>

    @GET("memory/userLongtermMemory/getNonReadMemoryNum")
    suspend fun getUnreadMemoryEv(): ResponseEntity<PageResp<HealingUnreadMemoryNumBean>>

    @GET("memory/userLongtermMemory/updateReadByType")
    suspend fun updateUnreadTab(@Query("memoryType") type:Int): ResponseEntity<String>

    @GET("memory/userLongtermMemory/getMemoryListByType")
    suspend fun getTypeMemory(@Query("memoryType") type:Int): ResponseEntity<PageResp<MemoryMetaBean>>

    /**
     * Unless a caller passes another value, memoryDealStatus is sent as 1, so readMemory("m1")
     * requests ...updateMemoryStatus?memoryId=m1&memoryDealStatus=1.
     */
    @GET("memory/userLongtermMemory/updateMemoryStatus")
    suspend fun readMemory(@Query("memoryId")id: String,@Query("memoryDealStatus") status:Int = 1):ResponseEntity<String>

    /**
     * memoryIdList is a single String query value, so a caller with several ids must join them
     * into one string first; upgradeMemoryIdList below works the same way.
     */
    @GET("memory/userLongtermMemory/isSaveMemory")
    suspend fun isSaveMemory(@Query("healId") healId:String, @Query("memoryIdList") id:String,@Query("saveStatus") status:Int):ResponseEntity<String>

    @GET("memory/userLongtermMemory/deleteMemoryById")
    suspend fun removeMemory(@Query("memoryId")id: String):ResponseEntity<String>

    @GET("memory/userLongtermMemory/getUpgradeList")
    suspend fun getUpgradeMemories(@Query("upgradeMemoryIdList")ids:String): ResponseEntity<HealingUpgradeMemoriesBean>

    @GET("memory/userLongtermMemory/getTypeDescriptionHistory")
    suspend fun getMemoryDescHistory(@Query("memoryType")type:Int, @Query("descriptionId")lastId:String = ""): ResponseEntity<PageResp<HealingMemoryDescHistoryBean>>

    @GET("memory/starMap/user/allList")
    suspend fun getStarMapAllList(@Query("unLock") unLock:Int): ResponseEntity<List<StarMapBean>>

    @GET("memory/starMap/user/allList")
    suspend fun getStarMapAllList(@Query("unLock") unLock:Int? = null): ResponseEntity<List<StarMapBean>>

    @GET("memory/starMap/user/unlockList")
    suspend fun getStarMapUnlockList(): ResponseEntity<List<StarInfo>>

    @GET("memory/starMap/user/getChangeStarIds")
    suspend fun getStarMapChangeStarIds(): ResponseEntity<List<Int>>

    @POST("memory/starMap/user/details/list")
    suspend fun getStarMapDetailsList(@Body req: StarIdsBean): ResponseEntity<List<StarMemoryDetailInfo>>

    /**
     * memoryId is an Int here, unlike the String ids taken by the long-term memory endpoints
     * above.
     */
    @DELETE("memory/starMap/user/details/delete")
    suspend fun starMapDeleteMemory(@Query("memoryId")id: Int): ResponseEntity<Any>

    @GET("memory/chat/interpretation/getLimit")
    suspend fun getAstrologyTestLimit(): ResponseEntity<Int>

    @POST("memory/chat/interpretation/analysis")
    suspend fun unlockAstrologyTest(@Body req: AstrologyTestIdBody):ResponseEntity<String>

    @POST("memory/chat/interpretation/submit")
    suspend fun submitAstrologyTest(@Body req: AstrologyTestStarIdsBean):ResponseEntity<String>

    /**
     * Retrofit omits a null id from the query string rather than sending it as text.
     */
    @GET("memory/chat/interpretation/details")
    suspend fun getAstrologyDetail(@Query("id") id:String?): ResponseEntity<AstrologyRecordBean>

    /**
     * @param timestamp Long?, 分页参数
     */
    @GET("memory/chat/interpretation/list")
    suspend fun getAstrologyRecord(@Query("timestamp") timestamp:Long?): ResponseEntity<PageResp<AstrologyRecordBean>>
}
