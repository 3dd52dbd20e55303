/*
 * Holds a summary and two titled string lists, left and right, all nullable without defaults.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingAttributionBean(
    val summary: String?,
    val leftTitle: String?,
    val rightTitle: String?,
    val leftItems: List<String>?,
    val rightItems: List<String>?,
)
