/*
 * Pairs an optional voice URL and its text with an optional question list; every field may be
 * null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class RecommendQuestionBean(
    val voiceUrl: String?,
    val voiceContent: String?,
    val questionList: List<String>?
)
