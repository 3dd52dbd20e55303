/*
 * Holds one group chat member's details; every field defaults to null, so any subset may be set.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
data class GroupChatMemberInfo(
    var id: String? = null,
    var role: GroupChatMemberRole? = null,
    var userId: Long? = null,
    var eggId: Int? = null,
    var name: String? = null,
    var avatar: String? = null,
    var muteStatus: GroupMemberMuteStatus? = null,
    var muteEndTime: Long? = null,
)
