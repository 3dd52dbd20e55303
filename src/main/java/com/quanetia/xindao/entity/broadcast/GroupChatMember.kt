package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

/**
 * 群聊成员
 */
@Keep
data class GroupChatMember(
    var id: String? = null,
    var role: String? = null,
    var userId: Int? = null,
    var eggId: Int? = null,
    var name: String? = null,
    var avatar: String? = null,
)
