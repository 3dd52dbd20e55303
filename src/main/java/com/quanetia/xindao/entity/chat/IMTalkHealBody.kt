/*
 * Holds one healing-talk message body, from its action and text data through optional caption,
 * analysis, blind-box, tag and audio-request fields. Its two checks judge emptiness by the caption
 * first, then by the text.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.xindao.entity.speech.IMHealingBlindBoxBean

@Keep
data class IMTalkHealBody(
    val action: Int,
    val data: String?,
    val link: String?,
    val healId: String?,
    val sorted: Int? = null,
    val questionId: String? = null,
    val answerId: String? = null,
    val silentMode: Int? = null,
    val meditationDetail: Int? = null, // 冥想详情id
    val goodbyeWords: List<String>? = null,
    val specialSentence: String? = null,
    val caption: IMTalkHealCaptionBean? = null,  // 字幕数据
    var analyzeType: HealInteractionType? = null,  // 分析类型
    var possibilityBox: IMHealingBlindBoxBean? = null, // 可能性盲盒
    var personalityTags: List<String>? = null,  // 性格标签
    val qwenAudioTicket: String? = null,    // 音频请求的token
    val qwenAudioParameters: String? = null, // 音频请求的额外参数
    val msgId: String? = null,
    ) {
    /**
     * Any non-null caption gives false, even with null data. Without a caption, null or empty data
     * gives true.
     */
    fun isNullOrEmpty(): Boolean = caption?.let { _ -> false } ?: (
        data == null || data.isEmpty()
    )

    /**
     * Uses the same rule as isNullOrEmpty, so the two always agree.
     */
    fun shouldLightHide(): Boolean = caption?.let { _ -> false } ?: (
        data == null || data.isEmpty()
    )

}
