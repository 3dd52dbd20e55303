/*
 * Holds a nullable pleasure mood score beside a nullable list of temp beans.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingMoodScoreBean(val pleasure: SpeechMoodScoreBean?, val temps: List<SpeechReqTempBean>?)
