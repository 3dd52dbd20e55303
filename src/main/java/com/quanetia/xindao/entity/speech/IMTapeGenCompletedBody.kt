package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Des：长时任务生成完成
 *
 */
@Keep
data class IMTapeGenCompletedBody(
    var tapeId: String? = null,
    var tapeType: Int? = null,
    var title: String? = null,
    var image: String? = null,
    var tapePopEggAnimationUrl: String? = null,
    var tapePopAnimationUrl: String? = null,
    var pushTime: Long? = null,
)
