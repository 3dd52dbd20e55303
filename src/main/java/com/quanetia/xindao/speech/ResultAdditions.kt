package com.quanetia.xindao.speech

// 请求标识
data class ResultAdditions(
    val log_id: String? = null,
)
