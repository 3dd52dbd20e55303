package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.chat.ChatMsgUnreadBean
import org.kodein.type.o_2

/**
 * Subclassing keeps ChatMsgUnreadBean as the Store argument at runtime.
 */
class ChatMsgUnreadLiveDataToken : o_2<Store<ChatMsgUnreadBean>>()
