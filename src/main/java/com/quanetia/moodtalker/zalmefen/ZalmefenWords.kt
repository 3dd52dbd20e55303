/*
 * Each property reads the home config on every access, so a changed config applies without
 * caching.
 */
package com.quanetia.moodtalker.zalmefen

import com.quanetia.xindao.route.util.getHomeConfig

/**
 * 可配置的文案词汇，配置为空时使用默认值
 */
object ZalmefenWords {
    /**
     * Null and empty both fall back; the config is read once for the check and again for the
     * return.
     */
    val wordWish: String
        get() = if (getHomeConfig().value?.wish.isNullOrEmpty()) "寄语" else getHomeConfig().value?.wish!!
    val wordCharacter: String
        get() = if (getHomeConfig().value?.character.isNullOrEmpty()) "性格" else getHomeConfig().value?.character!!
    val wordAdvantage: String
        get() = if (getHomeConfig().value?.advantage.isNullOrEmpty()) "闪光点" else getHomeConfig().value?.advantage!!
    val wordLatest: String
        get() = if (getHomeConfig().value?.latest.isNullOrEmpty()) "此刻" else getHomeConfig().value?.latest!!
}
