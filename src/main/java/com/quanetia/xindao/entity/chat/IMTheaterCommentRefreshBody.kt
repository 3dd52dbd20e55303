package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

/**
 * Des: 评论区消息通知实体
 */
@Keep
data class IMTheaterCommentRefreshBody(
    val momentId: String? = null, // 动态id
    val commentId: String? = null, // 需要刷新的评论id
)
