package com.quanetia.moodtalker.bratatro.edit

/**
 * TTS 播放项。
 */
data class GoodbyeTtsItem(
    val ticket: String,
    val parameters: String,
    val text: String,
)
