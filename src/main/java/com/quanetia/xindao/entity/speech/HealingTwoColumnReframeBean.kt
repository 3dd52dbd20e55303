package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
class HealingTwoColumnReframeBean(
    val leftTitle: String?,
    val rightTitle: String?,
    val leftItems: List<String>?,
    val rightItems: List<String>?,
    val summary: String?
)
