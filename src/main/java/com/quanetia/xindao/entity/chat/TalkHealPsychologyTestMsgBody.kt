/*
 * Psychology-test chat message body: id, type and action are non-null, the other fields are
 * nullable, and only recordDate can be reassigned.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming the class and its fields.
 */
@Keep
data class TalkHealPsychologyTestMsgBody(
    val psychologyTestId: String,
    val psychologyTestType: String,
    val action: Int,
    val storyCollation: String?,
    val starResult1: StarResultBeanOne?,
    val starResult2: StarResultBeanTwo?,
    val mindResult1: RMindResultBeanOne?,
    val mindResult2: RMindResultBeanTwo?,
    val natural: List<String>?,
    val chooseWords: List<String>?,
    val question: String?,
    val cardImg: String?,
    val connectWords: List<String>?,
    var recordDate: Long?,
)
