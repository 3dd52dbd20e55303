package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

/**
 * 群聊房间基本信息
 *
 * @param id 群聊房间 id
 * @param name 群聊房间名称
 * @param status 群聊房状态，见 [GroupChatRoomStatus]
 * @param unreadCount 群聊未读消息数
 * @param togetherDays 你陪伴这个群聊的天数
 * @param announcement 群聊房间公告
 * @param doNotDisturb 是否开启免打扰
 */
@Keep
data class GroupChatRoomMeta(
    var id: Long? = null,
    var name: String? = null,
    var status: GroupChatRoomStatus? = null,
    var unreadCount: Int? = null,
    var togetherDays: Int? = null,
    var announcement: String? = null,
    var doNotDisturb: Int? = null,
)
