/*
 * Describes one dimension by name, emoji and description, each defaulting to null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingInsightDimensionBean(
    val name: String? = null,
    val emoji: String? = null,
    val desc: String? = null,
)
