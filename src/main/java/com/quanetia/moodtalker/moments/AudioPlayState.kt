package com.quanetia.moodtalker.moments

/**
 * 语音播放状态
 *
 */
sealed class AudioPlayState {
    /** 播放中 */
    data class Playing(val url: String) : AudioPlayState()

    /** 播放完成 */
    data class Completed(val url: String) : AudioPlayState()

    /** 播放异常 */
    data class Error(val url: String) : AudioPlayState()

    /** 未播放 */
    object Stopped : AudioPlayState()
}
