/*
 * Holds one audio item's business type, text and URL; Gson reads the text from either a
 * voiceContent or a content key.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TalkerAudioBean(
    var bizType: String?,
    @SerializedName(alternate = ["content"], value = "voiceContent") val voiceContent: String?,
    val voiceUrl: String?
)
