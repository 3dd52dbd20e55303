package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.skinshop.OrderRecordEntity
import com.quanetia.xindao.entity.skinshop.RechargeDataEntity
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Skin Shop recharge interface definition
 */
interface SkinShopRechargeService {

    /**
     * get recharge data
     */
    @GET("talk/heal/egg/recharge/list")
    suspend fun getRechargeData(): ResponseEntity<RechargeDataEntity>

    /**
     * Get recharge order list
     *
     * @param lastId null for the first page, otherwise the id of the last loaded order
     * @param pageSize Number per page
     */
    @GET("talk/heal/egg/recharge/order/list")
    suspend fun getRechargeOrder(
        @Query("lastId") lastId: Int?,
        @Query("pageSize") pageSize: Int = 5
    ): ResponseEntity<PageResp<OrderRecordEntity>>
}
