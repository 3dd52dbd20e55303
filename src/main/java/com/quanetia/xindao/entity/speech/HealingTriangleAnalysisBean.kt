package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingTriangleAnalysisBean(
    val point1: String?,
    val point2: String?,
    val point3: String?,
    val relation12: String?,
    val relation23: String?,
    val relation31: String?
)
