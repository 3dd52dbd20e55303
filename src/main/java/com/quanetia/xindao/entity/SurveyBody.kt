/*
 * Carries status and mood ids plus lists of question and obtain ids.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class SurveyBody(
    val statusId: Int,
    val moodId: Int,
    val questionIdList: List<Int>,
    val obtainIdList: List<Int>
)
