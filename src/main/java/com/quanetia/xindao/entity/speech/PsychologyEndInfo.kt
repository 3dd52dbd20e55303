/*
 * Holds ids and integer type and silent-mode codes; every property is nullable, so any may be
 * absent.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class PsychologyEndInfo(
    val healId: String?,
    val psychologyTestId: String?,
    val psychologyType: Int?,
    val questionId: String?,
    val silentMode: Int?
)
