/*
 * Holds an optional id and type plus a schedule time string, kept intact through shrinking by
 * @Keep.
 */
package com.quanetia.xindao.entity.bratatro.schedule.meditation

import androidx.annotation.Keep

@Keep
data class BrataTroScheduleMeditationRequestModel(
    val id: Int?,
    val scheduleTime: String,
    val scheduleType: String?
)
