/*
 * Declares two parameterless Retrofit GET calls for group-chat data; each suspends and decodes the
 * reply into a ResponseEntity wrapping its own bean type.
 */
package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.broadcast.BroadcastHomeBean
import com.quanetia.xindao.entity.broadcast.GroupChatMetaInfo

import retrofit2.http.GET

interface BroadcastService {

    @GET("groupchat/home/v1")
    suspend fun getGroupInfo() : ResponseEntity<GroupChatMetaInfo>

    @GET("groupchat/broadcast/home")
    suspend fun getBroadcast() : ResponseEntity<BroadcastHomeBean>
}
