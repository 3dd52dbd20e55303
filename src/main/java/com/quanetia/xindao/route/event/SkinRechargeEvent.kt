/*
 * Shares a Float LiveEvent and an Int Store across the skin recharge code.
 */
package com.quanetia.xindao.route.event

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store

object SkinRechargeEvent {
    val acornsEvent = LiveEvent<Float>()
    val rechargeType = Store<Int>()
}
