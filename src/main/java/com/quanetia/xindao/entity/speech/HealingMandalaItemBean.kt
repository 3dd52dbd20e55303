/*
 * One entry in a mandala breakdown's items list; label and content both default to null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class HealingMandalaItemBean(
    val label: String? = null,
    val content: String? = null,
)
