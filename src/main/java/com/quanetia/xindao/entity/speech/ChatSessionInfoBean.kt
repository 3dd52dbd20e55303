/*
 * Holds chat session settings in a data class kept by the @Keep annotation, with every field
 * nullable except chatGuide.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class ChatSessionInfoBean(
    val healId: String?,
    val chatGuide: Int,
    val nums: Int?,
    val dayType: Int?,
    val isFirstTest: Boolean?,
    val isFirst: Int?,
    val halfConventionFlag: Int?,
    val planName: String?,
    val dayNum: Int?,
    val dailyTopic: String?
)
