/*
 * Describes a quoted message for replies, built from a MessageInfo and shown as a one-line preview
 * of sender name and abstract.
 */
package com.quanetia.moodtalker.chat.bean

import androidx.annotation.Keep

/**
 * 引用消息数据结构
 */
@Keep
data class ReplyMessageBean(
    var messageID: String? = null,
    var messageRootID: String? = null,
    var messageAbstract: String = "",
    var messageSender: String? = null,
    var senderName: String? = null,
    var messageType: Int? = null,
    var messageTime: Long? = null,
    var messageSequence: Long? = null,
) {
    /**
     * Leaves messageRootID null and messageAbstract empty, so the abstract must be set separately
     * before the preview is useful.
     */
    constructor(info: MessageInfo) : this() {
        messageID = info.id
        messageSender = info.userId
        senderName = if (info.isGroup) info.groupNameCard else info.nickname
        messageType = info.timMessage?.elemType
        messageTime = info.msgTime
        messageSequence = info.msgSeq
    }

    /**
     * A null senderName prints as the text null, for example "null：hi".
     */
    val replyMsgPreview get() = "$senderName：$messageAbstract"
}
