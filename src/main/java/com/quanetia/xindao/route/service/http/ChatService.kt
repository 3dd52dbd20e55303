/*
 * Retrofit endpoints for one-to-one conversations: listing and paging conversations, opening,
 * blocking, deleting and reporting one, reading the blacklist, and paging message history. Every
 * call suspends and returns a ResponseEntity. The two calls that send structured data use POST
 * bodies, and the rest pass their values as query parameters.
 */
package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.chat.C2cChatBody
import com.quanetia.xindao.entity.chat.ChatHistoryBean
import com.quanetia.xindao.entity.message.ChatDetailBean
import com.quanetia.xindao.entity.message.ChatTargetBody
import com.quanetia.xindao.entity.user.UserInfoBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChatService {

    /**
     * uuidList is a single String, so joining several ids into it is up to the caller.
     */
    @GET("sailing/list")
    suspend fun targetCvsList(@Query("uuidList") uuidList: String): ResponseEntity<List<ChatDetailBean>>

    /**
     * lastTime defaults to null, and Retrofit leaves null query parameters out, so a call without
     * it sends only pageSize.
     */
    @GET("sailing/sailList")
    suspend fun cvsList(@Query("lastTime") lastTime: Long? = null, @Query("pageSize") pageSize: Int): ResponseEntity<PageResp<ChatDetailBean>>

    @GET("sailing/detail")
    suspend fun chatDetail(@Query("id") id: String): ResponseEntity<ChatDetailBean>

    @POST("sailing/launch")
    suspend fun startChat(@Body user: ChatTargetBody): ResponseEntity<ChatDetailBean>

    @GET("sailing/black")
    suspend fun blackChat(@Query("uuid") uuid: String, @Query("type") type: Int): ResponseEntity<Any>

    @GET("sailing/delete")
    suspend fun delChat(@Query("id") id: String): ResponseEntity<Any>

    @GET("sailing/member/report")
    suspend fun reportChat(@Query("id") id: String,
                           @Query("type") type: Int, @Query("uuid") uuid: String): ResponseEntity<Any>

    @GET("user/blacklist/get")
    suspend fun getBlacklist(): ResponseEntity<List<UserInfoBean>>


    @POST("sailing/querySailChat")
    suspend fun queryC2CHistory(@Body req: C2cChatBody): ResponseEntity<PageResp<ChatHistoryBean>>
}
