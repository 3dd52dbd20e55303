package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

/**
 * Page request of a one-to-one chat history: the sequence of the oldest message held (null for the
 * newest page) and the chat id.
 */
@Keep
data class C2cChatBody(val msgSeq: String?, val id: String)
