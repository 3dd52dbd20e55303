package com.quanetia.moodtalker.bratatro.edit

/**
 * Constants are declared in a fixed order, so inserting one shifts the ordinal of every later
 * value.
 */
enum class AudioPauseOwner {
    FIRST_PROFILING_TAG, // 首次画像标签
    INNER_EMOJI, // 心内话emoji
    MOOD, //心情
    ANALYZE_SELECTION,
    LIFE_PLAN, //人生规划
    MEDITATION //冥想中
}
