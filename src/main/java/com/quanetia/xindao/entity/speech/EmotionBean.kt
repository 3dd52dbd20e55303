package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * 情绪标签卡的内容：情绪名、标签、关怀总结与作用。
 */
@Keep
data class EmotionBean(
    val name: String? = null,
    val tags: List<String>? = null,
    val summary: String? = null,
    val effect: String? = null,
)
