/*
 * Holds a message and an optional average pleasure score; the score list defaults to null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechWeekMoodBean(
    val message: String?,
    val averagePleasureScore: Int?,
    val pleasureScoreList: List<SpeechReqMoodItemBean>? = null
)
