/*
 * Bundles a group chat's metadata with its member, muted-member, pending-reply and balance lists,
 * each of which may be null.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
data class GroupChatRoomDetail(
    var chatGroup: GroupChatRoomMeta? = null,
    var memberList: List<GroupChatMemberInfo>? = null,
    var muteMemberList: List<GroupChatMemberInfo>? = null,
    var pendingReplyList: List<GroupChatReplyEgg>? = null,
    var chatAccount: List<GroupChatBalance>? = null,
)
