package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

/**
 * 评论检查信息及数量
 */
@Keep
data class CommentCheckBean(val check: Boolean, val count: Int?)
