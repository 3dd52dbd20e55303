/*
 * Declares Retrofit suspend calls for order and payment endpoints, and each one returns a
 * ResponseEntity wrapper, typed as Any where no payload is read.
 */
package api

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.recharge.OrderMetaBean
import com.quanetia.xindao.entity.vip.RechargeMetaBean
import com.quanetia.xindao.entity.vip.VipOrderBean
import retrofit2.http.GET
import retrofit2.http.Query

interface OrderApi {

    /**
     * Kotlin fills the rechargeType default in at the call site, so callers that leave it out
     * still send rechargeType=1.
     */
    @GET("order/create")
    suspend fun createOrder(
        @Query("payType") payType: Int,
        @Query("rechargeId") rechargeId: String,
        @Query("rechargeType") rechargeType: Int = 1
    ): ResponseEntity<OrderMetaBean>

    @GET("user/member/order/list")
    suspend fun getVipOrders(): ResponseEntity<List<VipOrderBean>>

    @GET("user/member/recharge/list/v2")
    suspend fun getRechargeList(): ResponseEntity<RechargeMetaBean>

    @GET("talk/heal/time/pack/use")
    suspend fun useTimePack(): ResponseEntity<Any>

    @GET("user/heal/separate/draw/recycling")
    suspend fun recycleSeparateDraw(): ResponseEntity<Any>
}
