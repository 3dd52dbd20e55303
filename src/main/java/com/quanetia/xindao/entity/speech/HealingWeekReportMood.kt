/*
 * Carries a mood entry whose four fields are all nullable and default to null, so absent values
 * stay null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class HealingWeekReportMood(val mood: String? = null, val pleasure: Int? = null, val monologue: String? = null, val timestamp: Long? = null)
