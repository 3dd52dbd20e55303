package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

/**
 * 发送群聊消息内容
 * @param groupChatId 群聊房间 id
 * @param contentType 内容类型
 * @param content 内容
 * @param mediaId 媒体 id
 */
@Keep
data class GroupChatSendMsg(
    val groupChatId: String,
    val contentType: String,
    val content: String?,
    val mediaId: String?
)
