package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * 情绪成分
 */
@Keep
data class HealingEmotionComponentBean(
    /**
     * 组成成分
     */
    val name: String? = null,
    /**
     * 组成成分-占比
     */
    val percent: Float? = null
)
