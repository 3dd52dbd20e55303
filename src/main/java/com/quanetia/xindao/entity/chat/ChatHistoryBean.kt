package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

/**
 * One message of a one-to-one chat's history on the server (sailing/querySailChat), as the chat
 * screen lists it (ChatMsgUtils.history2MessageInfos): the IM message's ID, sequence, sender, time
 * (seconds), element type (1 text, 2 custom), its text or custom data, and its cloud custom data.
 */
@Keep
data class ChatHistoryBean(
    val msgId: String? = null,
    val msgSeq: Long = 0,
    val sender: String? = null,
    val msgTime: Long = 0,
    val elemType: Int = 0,
    val content: String? = null,
    val cloudCustomData: String? = null
)
