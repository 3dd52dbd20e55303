/*
 * Mutable holder for a voice URL and its duration, either of which may be null.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

@Keep
data class MomentVoiceBean(
    var voiceUrl: String?,
    var duration: Int?
)
