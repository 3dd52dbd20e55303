/*
 * Holds an insight card's id, mood and time; every field defaults to null, so none must be passed.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class HealingInsightMoodBean(
    val insightCardId: String? = null,
    val insightCardMood: String? = null,
    val insightCardTime: Long? = null,
)
