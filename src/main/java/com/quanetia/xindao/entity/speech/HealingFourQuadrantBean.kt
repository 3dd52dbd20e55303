/*
 * Data class grouping framework and summary text with a nullable list of label-content items.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingFourQuadrantBean(
    val framework: String?,
    val summary: String?,
    val items: List<HealingFourQuadrantItemBean>?,
)
