package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * @Description :疗愈室小纸条列表-数据实体
 */
@Keep
data class HealingMiniChecklistItemBean(
    val content: String? = null,
    val contentUrl: String? = null,
    val sticker: String? = null,
    val stickerUrl: String? = null
)
