/*
 * Returns the first blocking reason in priority order, or START when nothing blocks playback.
 */
package com.quanetia.moodtalker.bratatro.edit

/**
 * 是否允许开始追告文本播放的纯决策函数。
 */
internal fun decideGoodbyePlayback(
    isMute: Boolean,
    queueSize: Int,
    ttsPendingOrPlaying: Boolean,
    cachedTtsCount: Int,
    processedTtsCount: Int,
    managerHasActiveSession: Boolean
): GoodbyePlaybackDecision {
    // Order matters: mute with queue size 0 gives MUTE, and cached 3 against processed 2 gives
    // TTS_ACTIVE.
    return when {
        isMute -> GoodbyePlaybackDecision.MUTE
        queueSize == 0 -> GoodbyePlaybackDecision.EMPTY
        ttsPendingOrPlaying ||
                cachedTtsCount > processedTtsCount ||
                managerHasActiveSession -> GoodbyePlaybackDecision.TTS_ACTIVE

        else -> GoodbyePlaybackDecision.START
    }
}
