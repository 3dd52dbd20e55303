package com.quanetia.xindao.speech

// SDK扩充字段
data class UtteranceAdditions(
    // 分句结果的前缀
    val fixed_prefix_result: String? = null,
)
