/*
 * Describes one survey tag as an id plus nullable emoji, img, tag and content.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class SurveyTagBean(
    val id: Int,
    val emoji: String?,
    val img: String?,
    val tag: String?,
    val content: String?
)
