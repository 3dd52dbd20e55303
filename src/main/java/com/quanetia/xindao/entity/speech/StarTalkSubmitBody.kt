/*
 * Describes a submit request in which only starDiagramId and type are required, and every other
 * field defaults to null when the caller leaves it out.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class StarTalkSubmitBody(
    val starDiagramId: String,
    val type: String,
    val topicId: Int? = null,
    val chooseWordIdList: List<Int>? = null,
    val connectWordIdList: List<Int>? = null,
    val graph: Int? = null,
    val question: String? = null,
    val story: String? = null,
    val retry: Int? = null
)
