/*
 * Immutable comment record holding a nickname, a member check flag and text.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

@Keep
data class SimpleCommentBean(
    val nickname: String,
    val checkMember: Boolean,
    val content: String
)
