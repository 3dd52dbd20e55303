/*
 * Holds a star diagram for one topic, with chosen and connected word ids, graph, question, story
 * and voice input, all non-null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class StarDiagramBean(
    val topicId: String,
    val chooseWordIdList: List<Int>,
    val connectWordIdList: List<Int>,
    val graph: String,
    val question: String,
    val story: String,
    val voiceInput: String,
)
