/*
 * Holds a mood, an emotion list, and extrinsic and intrinsic title-content pairs; every field
 * defaults to null, so callers can set only some of them.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingInsightCardBean(
    val mood: String? = null,
    val emotionsList: List<String>? = null,
    val extrinsicTitle: String? = null,
    val extrinsicContent: String? = null,
    val intrinsicTitle: String? = null,
    val intrinsicContent: String? = null
)
