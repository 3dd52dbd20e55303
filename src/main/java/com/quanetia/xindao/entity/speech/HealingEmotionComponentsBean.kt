package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * 情绪成分列表
 */
@Keep
data class HealingEmotionComponentsBean(
    val items: List<HealingEmotionComponentBean>? = null,
)
