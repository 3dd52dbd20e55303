/*
 * One topic: a required integer id plus optional emoji, image and text.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class TopicBean(
    val id: Int,
    val emoji: String?,
    val img: String?,
    val topic: String?
)
