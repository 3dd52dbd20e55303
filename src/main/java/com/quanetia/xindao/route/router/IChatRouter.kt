/*
 * Chat init provider that refreshes the conversation display and fetches a chat's detail by uuid
 * through a callback.
 */
package com.quanetia.xindao.route.router

import com.quanetia.xindao.entity.message.ChatDetailBean
import com.quanetia.xindao.route.InitProvider

abstract class IChatRouter : InitProvider() {

    abstract fun updateShowCvs()

    abstract fun getChatDetail(uuid: String, onResult: (ChatDetailBean) -> Unit)
}
