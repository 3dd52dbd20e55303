/*
 * Holds a discount's type, which defaults to 1, its end time, and a related user uid.
 */
package com.quanetia.xindao.entity.vip

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class DiscountInfoBean(
    val type: Int? = 1,//type 	优惠类型
    val endTime: Long?,//endTime	优惠结束时间
    val eggUid: String? = null//优惠关联用户uid
)
