package com.quanetia.xindao.entity.chat

/**
 * Unread chat counts kept per user (Kodein tag "ChatMsgUnread"): unread messages and the
 * conversations that hold them.
 */
data class ChatMsgUnreadBean(val unreadCount: Int, val cvsCount: Int)
