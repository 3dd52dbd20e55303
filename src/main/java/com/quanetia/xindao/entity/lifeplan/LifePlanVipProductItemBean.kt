/*
 * Mutable holder for one purchasable product: prices, discount flag, display name and recharge or
 * subscription ids.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Every field defaults to null except rewardFlag, which starts at 0.
 */
@Keep
@StabilityInferred(parameters = 0)
data class LifePlanVipProductItemBean(
    var isDiscount: Boolean? = null,//是否打折
    var showPrice: Int? = null,//展示价格
    var price: Int? = null,//当前价格
    var originalPrice: Int? = null,//原价
    var type: Int? = null,
    var name: String? = null, //展示名称
    var rechargeId: String? = null,
    var productId: String? = null,//订阅id
    var rewardFlag: Int? = 0,//返还标识
)
