package com.quanetia.xindao.entity

import androidx.annotation.Keep

/**
 * 建议
 */
@Keep
data class AstrologyRecordSuggestBean(
    /** 标签 */
    val label: String?,
    /** 内容 */
    val content: String?
)
