/*
 * Holds survey prompt texts and evaluation cards, and every field may be null.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class SurveyConfigBean(
    val agePrompt: String?,
    val after3Days: String?,
    val after7Days: String?,
    val evaluationCards: List<EvaluationCardBean>?
)
