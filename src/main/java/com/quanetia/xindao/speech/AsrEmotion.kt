/*
 * Maps emotion codes to enum values, each with a Chinese display label. fromCode trims and
 * lowercases its input and returns null when nothing matches.
 */
package com.quanetia.xindao.speech

enum class AsrEmotion(val code: String, val displayName: String) {
    SURPRISED("surprised", "惊讶"),
    NEUTRAL("neutral", "平静"),
    HAPPY("happy", "愉快"),
    SAD("sad", "悲伤"),
    DISGUSTED("disgusted", "厌恶"),
    ANGRY("angry", "愤怒"),
    FEARFUL("fearful", "恐惧");

    companion object {
        fun fromCode(code: String?): AsrEmotion? {
            val normalizedCode = code?.trim()?.lowercase().orEmpty()
            return entries.firstOrNull { it.code == normalizedCode }
        }
    }
}
