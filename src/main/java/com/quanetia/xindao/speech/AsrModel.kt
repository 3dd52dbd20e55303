/*
 * Lists two ASR models, each with a display name and an id; DEFAULT is the streaming Qwen entry.
 */
package com.quanetia.xindao.speech

enum class AsrModel(val displayName: String, val modelId: String) {
    QWEN_AUDIO_3_ASR_FLASH_STREAMING("Qwen-Audio-3.0-ASR-Flash-Streaming", "qwen-audio-3.0-asr-flash-streaming"),
    VOLC_ASR("火山引擎 ASR", "volc-asr");

    companion object {
        val DEFAULT = QWEN_AUDIO_3_ASR_FLASH_STREAMING
    }
}
