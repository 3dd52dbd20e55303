package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * 循环模式
 */
@Keep
data class HealingCyclePatternBean(
    val node1: String? = null,
    /**
     * 节点对应的粘纸标签标识
     */
    val sticker1: String? = null,
    val sticker1Url: String? = null,
    val node2: String? = null,
    /**
     * 节点对应的粘纸标签标识
     */
    val sticker2: String? = null,
    val sticker2Url: String? = null,
    val node3: String? = null,
    /**
     * 节点对应的粘纸标签标识
     */
    val sticker3: String? = null,
    val sticker3Url: String? = null,
    /**
     * 模式总结
     */
    val summary: String? = null,
    /**
     * 模式总结对应的粘纸标签标识
     */
    val summarySticker: String? = null,
    val summaryStickerUrl: String? = null,
)
