package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingUnreadMemoryNumBean(
    val memoryType: Int? = null,
    var nonReadNum: Int? = null
)
