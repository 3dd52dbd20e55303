package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Des：动听消息 IMBody
 *
 */

@Keep
data class IMTapeMsgBody(
    var tapeId: String? = null,
    var pushAtTimestamp: Long? = null,
)
