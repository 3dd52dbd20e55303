/*
 * Bundles a group chat's room meta, members, messages, egg statuses, broadcasts and picture-book
 * entry, all as nullable fields.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
data class GroupChatMetaInfo(
    var publishSelfTalkingStatus: Boolean? = null,
    var chatGroup: GroupChatRoomMeta? = null,
    var memberList: List<GroupChatMemberInfo>? = null,
    var messageList: List<IMGroupMessage>? = null,
    var eggList: List<GroupChatEggStatus>? = null,
    var broadcastList: List<GroupChatBroadcast>? = null,
    var widgetPictureBook: GroupChatStoryEntryBean?,
)
