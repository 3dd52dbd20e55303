/*
 * Comment text and type, plus moment, comment and reply ids that may each be null.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

@Keep
data class PostCommentBody(
    val momentId: String?,
    val content: String,
    val type: Int,
    val commentId: String?,
    val replyId: String?
)
