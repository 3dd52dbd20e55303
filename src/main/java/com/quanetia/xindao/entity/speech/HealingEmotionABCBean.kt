package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * ABC 识别
 */
@Keep
data class HealingEmotionABCBean(
    /**
     * 事件（A），非必填
     */
    val fact: String?,
    /**
     * 想法（B），非必填
     */
    val idea1: String?,
    /**
     * 结果（C），非必填
     */
    val result1: String?,
    /**
     * 第二个想法，非必填
     */
    val idea2: String?,
    /**
     * 第二个结果，非必填
     */
    val result2: String?,
)
