package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

/**
 * @Des 消息内容中对应的body
 */
@Keep
data class RMindResultBeanOne(
    val clause1: String,
    val clause2: String,
    val clause3: String,
    val subject: String
)
