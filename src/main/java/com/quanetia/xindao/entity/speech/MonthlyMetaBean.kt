/*
 * Groups a nullable list of MonthlyMoodBean entries with a nullable list of SpeechReqTempBean
 * values.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class MonthlyMetaBean(
    val moodList: List<MonthlyMoodBean>?,
    val maxMood: List<SpeechReqTempBean>?,
)
