/*
 * Chat events: updated chat details, conversation lists from the Tencent IM SDK, and deleted
 * chats.
 */
package com.quanetia.xindao.route.event

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.xindao.entity.message.ChatDetailBean
import com.tencent.imsdk.v2.V2TIMConversation

object ChatEvent {
    val updateChatInfo = LiveEvent<ChatDetailBean>()
    val imConversation = LiveEvent<List<V2TIMConversation>>()
    /**
     * The payload is nullable, so observers must handle a null id.
     */
    val chatDeleted = LiveEvent<String?>()
}
