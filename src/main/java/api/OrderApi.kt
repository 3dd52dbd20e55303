package api

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.recharge.OrderMetaBean
import com.quanetia.xindao.entity.vip.RechargeMetaBean
import com.quanetia.xindao.entity.vip.VipOrderBean
import q8.f_2
import q8.t_2

interface OrderApi {

    /**
     * rechargeType defaults to 1 unless the caller overrides it.
     */
    @f_2("order/create")
    suspend fun createOrder(
        @t_2("payType") payType: Int,
        @t_2("rechargeId") rechargeId: String,
        @t_2("rechargeType") rechargeType: Int = 1
    ): ResponseEntity<OrderMetaBean>

    @f_2("user/member/order/list")
    suspend fun getVipOrders(): ResponseEntity<List<VipOrderBean>>

    /**
     * Uses the v2 recharge list path and returns one RechargeMetaBean, not a list.
     */
    @f_2("user/member/recharge/list/v2")
    suspend fun getRechargeList(): ResponseEntity<RechargeMetaBean>

    @f_2("talk/heal/time/pack/use")
    suspend fun useTimePack(): ResponseEntity<Any>

    @f_2("user/heal/separate/draw/recycling")
    suspend fun recycleSeparateDraw(): ResponseEntity<Any>
}
