/*
 * Brief report descriptor: an id, two timestamps, a type and a day offset, all nullable and
 * defaulting to null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingSimpleReportBean(
    val healId: String? = null,
    val startTimestamp: Long? = null,
    val reportStartTimestamp: Long? = null,
    val type: Int? = null,
    val dayOffset: Int? = null
)
