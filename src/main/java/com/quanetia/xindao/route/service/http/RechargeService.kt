/*
 * Declares Retrofit suspend endpoints for membership pay walls, orders, redeem codes, unread
 * rewards, popup reporting and extra-time use, each performing one request and returning the
 * parsed body inside a ResponseEntity. Every method is a GET, including those that create orders
 * or redeem codes, so all arguments travel as query parameters.
 */
package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.recharge.OrderMetaBean
import com.quanetia.xindao.entity.vip.RechargeMetaBean
import com.quanetia.xindao.entity.vip.RechargeRewardBean
import com.quanetia.xindao.entity.vip.VipOrderBean

import retrofit2.http.GET
import retrofit2.http.Query

interface RechargeService {

    @GET("user/heal/separate/draw/recycling")
    suspend fun recyclerFilm(): ResponseEntity<Any>

    @GET("popup/report")
    suspend fun popEvReport(@Query("popUpId") popUpId:String?, @Query("type") type:Int): ResponseEntity<String>

    @GET("user/redeem/code/exchange")
    suspend fun exchangeCode(@Query("code") code: String): ResponseEntity<RechargeRewardBean>

    @GET("user/member/recharge/list/v3")
    suspend fun getPayWall(@Query("discountTurnOn") discount: Int = 0): ResponseEntity<RechargeMetaBean>

    /**
     * Uses the same path and the same discountTurnOn default of 0 as getPayWall, so the two differ
     * only in name.
     */
    @GET("user/member/recharge/list/v3")
    suspend fun getRechargeList(@Query("discountTurnOn") discount: Int = 0): ResponseEntity<RechargeMetaBean>

    @GET("user/member/order/list")
    suspend fun getVipRecords(): ResponseEntity<List<VipOrderBean>>

    @GET("user/member/trigger/discountStatus")
    suspend fun getDiscountStatus(): ResponseEntity<Boolean>

    /**
     * trackPage and popUpId default to null, and Retrofit drops null query values, so
     * createOrder(1, "r1", 2) sends only payType, rechargeId and rechargeType.
     */
    @GET("order/create")
    suspend fun createOrder(
        @Query("payType") payType: Int,
        @Query("rechargeId") rechargeId: String,
        @Query("rechargeType") rechargeType: Int,
        @Query("trackPage") trackPage: String? = null,
        @Query("popUpId") popUpId:String? = null
    ): ResponseEntity<OrderMetaBean>

    @GET("user/member/half/convention/trigger")
    suspend fun turnOnHalfCvs(): ResponseEntity<String>

    @GET("user/reward/unread")
    suspend fun getUnReadReward(): ResponseEntity<List<RechargeRewardBean>>

    @GET("talk/heal/time/pack/use")
    suspend fun useExtraTime(): ResponseEntity<Any>
}
