/*
 * Nullable record of a group chat member's identity, role and mute state.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

/**
 * Keep protects these fields from removal or renaming during code shrinking.
 */
@Keep
data class GroupChatMute(
    var id: String? = null,
    var role: String? = null,
    var userId: Int? = null,
    var eggId: Int? = null,
    var name: String? = null,
    var avatar: String? = null,
    var muteStatus: String? = null,
    var muteEndTime: String? = null,
)
