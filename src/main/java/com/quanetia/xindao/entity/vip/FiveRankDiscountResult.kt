/*
 * Pairs an activity id with a status string; both default to null.
 */
package com.quanetia.xindao.entity.vip

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class FiveRankDiscountResult(
    val activityId: Long? = null,
    val status: String? = null,
)
