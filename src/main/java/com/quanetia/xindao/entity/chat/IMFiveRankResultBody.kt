package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

/**
 * Five-star activity message: the activity id and its status ("open", "success", "failed").
 */
@Keep
data class IMFiveRankResultBody(
    val id: Long? = null,
    val status: String? = null,
)
