/*
 * Caption data for one healing-talk message, in which every field may be null.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class IMTalkHealCaptionBean(
    val type: String?,
    var content: String?,
    var doubleWordList: List<String>?,
    var contentType: String?,
    var extraContent: String?,
)
