/*
 * Describes one chat conversation with its unread count, latest message, silentMsg flag and an
 * optional ChatDetailBean.
 */
package com.quanetia.xindao.entity.message

import androidx.annotation.Keep

@Keep
data class ChatConversationBean(
    /** 会话ID **/
    var conversationId: String? = null,
    var id: String? = null,
    var name: String? = null,
    var chatInfo: ChatDetailBean? = null,
    var type: Int = 1,
    /** 未读 **/
    var unRead: Int = 0,
    /** 最新消息时间 **/
    var lastMessageTime: Long? = null,
    var nickname: String? = null,
    var lastMessage: String? = null,
    var silentMsg: Boolean = false
) {
    /**
     * Multiplies lastMessageTime by 1000 for milliseconds, so 1700 becomes 1700000; a null, zero
     * or negative time gives null.
     */
    val safeMessageTimeMS: Long?
        get() = lastMessageTime?.takeIf { it > 0 }?.times(1000)
}
