/*
 * Supplies display words from the shared home config, and falls back to fixed default text when
 * the config is not loaded or the field is missing.
 */
package com.quanetia.moodtalker.zalmefen

import com.quanetia.xindao.route.util.homeConfig

object WordDesc {

    fun getWordLatest(): String {
        // An empty string counts as missing, so it also yields the default.
        return if (homeConfig.value?.latest.isNullOrEmpty()) "此刻"
        else homeConfig.value?.latest!!
    }

    fun getWordAdvantage(): String {
        return if (homeConfig.value?.advantage.isNullOrEmpty()) "闪光点"
        else homeConfig.value?.advantage!!
    }

    fun getWordCharacter(): String {
        return if (homeConfig.value?.character.isNullOrEmpty()) "性格"
        else homeConfig.value?.character!!
    }

    fun getWordWish(): String {
        return if (homeConfig.value?.wish.isNullOrEmpty()) "寄语"
        else homeConfig.value?.wish!!
    }
}
