/*
 * Kodein TypeReference capturing Store<ChatMsgUnreadBean>, keeping the generic argument that
 * erasure would otherwise drop.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.chat.ChatMsgUnreadBean
import org.kodein.type.TypeReference

class ChatMsgUnreadLiveDataToken : TypeReference<Store<ChatMsgUnreadBean>>()
