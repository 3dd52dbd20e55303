/*
 * Plain data holder for a mood reading in which every field is nullable, and only dailyTopic and
 * dayNum can be reassigned after construction.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class InnerVoiceBean(
    val mood: String?,
    val emotionsList: List<String>?,
    val suggestion: String?,
    val moodName: String?,
    var dailyTopic: String?,
    var dayNum: Int?,
)
