/*
 * Immutable holder pairing a topic id and card id with a user question and two question-answer
 * pairs.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class MindBean(
    val topicId: String,
    val cardId: String,

    val userQuestion: String,

    val question0: String,
    val question1: String,

    val answer0: String,
    val answer1: String,
)
