/*
 * Pairs a plan name and day number with that day's topic; every field must be passed, though each
 * may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class HealingLifePlanTopicBean(
    val planName: String?,
    val dayNum: Int?,
    val dailyTopic: String?
)
