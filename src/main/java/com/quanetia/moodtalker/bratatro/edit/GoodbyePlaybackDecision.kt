/*
 * Outcomes of decideGoodbyePlayback, from mute down to permission to start.
 */
package com.quanetia.moodtalker.bratatro.edit

internal enum class GoodbyePlaybackDecision {
    MUTE,
    EMPTY,
    TTS_ACTIVE,
    START,
}
