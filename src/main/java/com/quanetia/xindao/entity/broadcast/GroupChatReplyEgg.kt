/*
 * Identifies one reply entry by id, UUID and name; eggName is read-only.
 */
package com.quanetia.xindao.entity.broadcast

data class GroupChatReplyEgg(
    var eggId: Int? = null,
    var eggUuid: String? = null,
    val eggName: String? = null,
)
