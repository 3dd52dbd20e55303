package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * 发送数据model
 */
@Keep
data class HealingTamagotchiSubmitBody(
    val tamagotchiId: String?,
    val chatType: Int?,
    val content: String?
)
