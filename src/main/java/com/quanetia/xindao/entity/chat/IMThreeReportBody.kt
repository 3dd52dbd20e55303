package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

/**
 * @Des report消息内容。
 */
@Keep
data class IMThreeReportBody(
    val emotionalReportId: String?,
)
