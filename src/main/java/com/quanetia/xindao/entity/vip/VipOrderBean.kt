/*
 * Carries one order's ids, start and end timestamps, day count and type.
 */
package com.quanetia.xindao.entity.vip

import androidx.annotation.Keep

@Keep
data class VipOrderBean(
    val orderId: String,
    val orderNo: String,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val days: Int,
    val type: String,
)
