package com.quanetia.moodtalker.zalmefen

import com.quanetia.xindao.route.util.getHomeConfig2

/**
 * 可配置的文案词汇，配置为空时使用默认值
 */
object ZalmefenWords {
    /**
     * The config is read again on every access, so a changed value shows at once; a null or empty
     * value falls back to the default word.
     */
    val wordWish: String
        get() = if (getHomeConfig2().value?.wish.isNullOrEmpty()) "寄语" else getHomeConfig2().value?.wish!!
    val wordCharacter: String
        get() = if (getHomeConfig2().value?.character.isNullOrEmpty()) "性格" else getHomeConfig2().value?.character!!
    val wordAdvantage: String
        get() = if (getHomeConfig2().value?.advantage.isNullOrEmpty()) "闪光点" else getHomeConfig2().value?.advantage!!
    val wordLatest: String
        get() = if (getHomeConfig2().value?.latest.isNullOrEmpty()) "此刻" else getHomeConfig2().value?.latest!!
}
