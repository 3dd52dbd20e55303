/*
 * Immutable holder of eight nullable strings and one nullable integer type, used for each of the
 * five optional sections of StarTalkIMsgBean.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class StarTalkResultAudioBean(
    val speech: String?,
    val speechVoiceUrl: String?,
    val title: String?,
    val desc: String?,
    val type: Int?,
    val sentence: String?,
    val important: String?,
    val overview: String?,
    val warning: String?,
)
