package com.quanetia.xindao.imconnect.message

import com.quanetia.xindao.imconnect.IMKitImpl
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener

/**
 * Listens for revoked one-to-one messages: a revoked message that still waits in IMKitImpl's
 * queue for a listener is dropped, so that no screen gets it later.
 */
class MessageRevokedManager private constructor() : V2TIMAdvancedMsgListener() {

    override fun onRecvMessageRevoked(msgID: String?) {
        IMKitImpl.msgQueue.removeAll { it.msgID == msgID }
    }

    companion object {
        private val instance = MessageRevokedManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
