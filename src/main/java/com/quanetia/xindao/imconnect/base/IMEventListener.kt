package com.quanetia.xindao.imconnect.base

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * What IMKitImpl hands on to the screens that listen to the IM connection; each callback does
 * nothing unless overridden. onNewMessage returns true when the message is taken (it then leaves
 * the queue of messages that wait for a listener).
 */
abstract class IMEventListener {
    open fun onNewMessage(msg: V2TIMMessage?): Boolean? = false

    open fun onConnected() {}

    open fun onDisconnected(code: Int, error: String?) {}

    open fun onForceOffline() {}

    open fun onUserSigExpired() {}

    open fun onConversationChanged(conversationList: List<V2TIMConversation>?, isNew: Boolean) {}
}
