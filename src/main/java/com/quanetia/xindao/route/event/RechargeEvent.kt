/*
 * Payment events: a result as a pair of integers, and the recharge item on success.
 */
package com.quanetia.xindao.route.event

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.xindao.entity.vip.RechargeItemBean

object RechargeEvent {

    val payResult = LiveEvent<Pair<Int, Int>>()
    val rechargeSuc = LiveEvent<RechargeItemBean>()

}
