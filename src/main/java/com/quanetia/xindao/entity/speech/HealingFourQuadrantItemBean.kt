/*
 * One label-content entry of the list in HealingFourQuadrantBean; both fields nullable and
 * required.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingFourQuadrantItemBean(
    val label: String?,
    val content: String?,
)
