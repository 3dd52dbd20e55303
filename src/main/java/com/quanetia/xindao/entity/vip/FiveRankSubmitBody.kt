/*
 * Pairs an activity id with a picture key; both default to null.
 */
package com.quanetia.xindao.entity.vip

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class FiveRankSubmitBody(
    val activityId: Long? = null,
    val pictureKey: String? = null
)
