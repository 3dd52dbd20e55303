/*
 * Holds an optional id and type with a date string and a Long time; @Keep preserves it through
 * code shrinking.
 */
package com.quanetia.xindao.entity.bratatro.schedule.meditation

import androidx.annotation.Keep

@Keep
data class BrataTroScheduleMeditationParamModel(
    val id: Int?,
    val yyyyMMdd: String,
    val type: String?,
    val oldTime: Long
)
