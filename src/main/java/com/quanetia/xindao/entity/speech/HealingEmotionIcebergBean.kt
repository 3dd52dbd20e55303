package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * 冰山模型
 */
@Keep
data class HealingEmotionIcebergBean(
    /**
     * 冰山一角内容
     */
    val surface: String?,
    /**
     * 行为内容
     */
    val behavior: String?,
    /**
     * 情绪内容
     */
    val feeling: String?,
    /**
     * 信念内容
     */
    val belief: String?,
    /**
     * 需要内容
     */
    val need: String?,
    val summary: String? = null
)
