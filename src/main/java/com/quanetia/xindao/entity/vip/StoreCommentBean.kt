/*
 * Holds one comment's text and author nickname, both possibly null.
 */
package com.quanetia.xindao.entity.vip

import androidx.annotation.Keep

@Keep
data class StoreCommentBean(
    val content: String?,
    val nickName: String?,
)
