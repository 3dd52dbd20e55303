/*
 * Holds a topic, a card, a user question and two question-answer pairs, all as non-null strings.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class RMindNewBean(
    val topicId: String,
    val cardId: String,
    val userQuestion: String,
    val question0: String,
    val question1: String,
    val answer0: String,
    val answer1: String
)
