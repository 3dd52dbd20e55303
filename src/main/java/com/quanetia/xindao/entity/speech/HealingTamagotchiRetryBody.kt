package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * 发送数据model
 */
@Keep
data class HealingTamagotchiRetryBody(

    val tamagotchiId: String?,
    val retryType: Int?
)
