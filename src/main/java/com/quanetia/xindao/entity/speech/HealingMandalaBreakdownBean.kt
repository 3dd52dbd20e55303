/*
 * Holds a breakdown's title, summary and items list of label-content pairs; every field defaults
 * to null, the list included.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class HealingMandalaBreakdownBean(
    val title: String? = null,
    val summary: String? = null,
    val items: List<HealingMandalaItemBean>? = null,
)
