/*
 * Starts a chat with a given user through the chat service, passing onSuc to onlyNet as its
 * success handler.
 */
package com.quanetia.moodtalker.bratatro.impress

import com.quanetia.xindao.entity.message.ChatDetailBean
import com.quanetia.xindao.entity.message.ChatTargetBody
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class ImpressGreetVM : BaseViewModel() {

    fun userGreet(user: UserInfoBean, onSuc: (ChatDetailBean?) -> Unit) {
        // A null user id returns early, so no request is made and onSuc never runs.
        val targetId = user.id ?: return
        onlyNet(request = { chatService.startChat(ChatTargetBody(targetId)) }, success = onSuc)
    }
}
