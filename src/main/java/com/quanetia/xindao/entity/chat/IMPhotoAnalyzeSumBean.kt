/*
 * Holds one summary entry of mood, title and content, all nullable and reassignable.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class IMPhotoAnalyzeSumBean(
    var mood: String?,
    var title: String?,
    var content: String?
)
