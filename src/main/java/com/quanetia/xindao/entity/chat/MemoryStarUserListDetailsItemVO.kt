/*
 * Memory entry detail where only id is required; eggId is mutable, unlike other fields.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class MemoryStarUserListDetailsItemVO(
    val id: String,
    val image: String?,
    val emoji: String?,
    val title: String?,
    val content: String?,
    val createdTime: Long?,
    var eggId: String?,
    val eggUid: String?,
)
