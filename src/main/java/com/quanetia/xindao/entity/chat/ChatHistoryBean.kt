package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

/**
 * One message of a chat history page; no field of it is read by the app itself.
 */
@Keep
class ChatHistoryBean
