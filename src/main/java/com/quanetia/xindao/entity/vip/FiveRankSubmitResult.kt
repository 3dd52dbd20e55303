/*
 * Holds an id and a status; status is a var, so it can change later.
 */
package com.quanetia.xindao.entity.vip

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class FiveRankSubmitResult(
    val id: Long? = null,
    var status: String? = null
)
