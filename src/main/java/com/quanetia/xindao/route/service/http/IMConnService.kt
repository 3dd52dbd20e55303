/*
 * Holds one suspending Retrofit call that fetches a GroupTicket; omitting open sends open=0.
 */
package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.GroupTicket
import com.quanetia.xindao.entity.ResponseEntity

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * IM服务器
 */
interface IMConnService {

    @GET("group/ticket/get")
    suspend fun getTicket(@Query("open") open: Int = 0): ResponseEntity<GroupTicket>
}
