package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Des：IM动听生成及动听提醒消息
 *
 */
@Keep
data class IMTapeTipMsgBody(
    var timestamp: Long? = null,
    var eggUid: String? = null,
    var tapeType: Int? = null,
    var tapePopAnimationUrl: String? = null,
    var tapePopEggAnimationUrl: String? = null,
    var title: String? = null,
    var summary: String? = null,
    var taskId: String? = null,
    var tapeId: String? = null,
    var scheduleTime: Long? = null,
    var chapterId: Long? = null,
)
