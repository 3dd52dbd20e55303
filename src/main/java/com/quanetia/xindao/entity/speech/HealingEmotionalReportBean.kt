/*
 * Immutable data class whose fields are all nullable, nesting lists of dimension and mood beans
 * beside plain string lists.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingEmotionalReportBean(
    val id: String?,
    val eggId: String?,
    val dimensionUnscrambleList: List<HealingInsightDimensionBean>? = null,
    val hoistList: List<String>? = null,
    val declineList: List<String>? = null,
    val progressive: String? = null,
    val attention: String? = null,
    val contactInsightCardList: List<HealingInsightMoodBean>? = null,
)
