/*
 * Immutable card record in which only id and name are non-null; image, description, question and
 * tag lists and eight voice strings may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechRMindCardBean(
    val id: Int,
    val name: String,
    val img: String?,
    val description: String?,
    val questionList: List<ReadMindQuestionBean>?,
    val wordList: List<ReadMindTagBean>?,
    val voiceStart: String?,
    val voiceConfirm: String?,
    val voiceWordSelect: String?,
    val voiceExperience: String?,
    val voiceSave: String?,
    val voiceInviteAnswer: String?,
    val voiceInquire: String?,
    val voiceDrawCard: String?
)
