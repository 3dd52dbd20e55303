package com.quanetia.moodtalker.chat

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.moodtalker.chat.cvs.CvsEvent
import com.quanetia.moodtalker.chat.cvs.recent
import com.quanetia.xindao.entity.message.ChatDetailBean
import com.quanetia.xindao.entity.message.ChatTargetBody
import com.quanetia.xindao.route.router.IChatRouter
import com.quanetia.xindao.route.util.routeHttp

/** The chat part's router: the latest chats for the entries, and a chat with one user. */
@Route(path = "/chat/init")
class ChatInitProvider : IChatRouter() {

    /** Refreshes the chats that the entries show (CvsEvent.ChatShowCvs) with the first page. */
    override fun updateShowCvs() {
        routeHttp({ chatService.recent(null) }, { page -> CvsEvent.ChatShowCvs.postValue(page?.list.orEmpty()) })
    }

    /** The chat with user [uuid], opened on the server when there is none yet. */
    override fun getChatDetail(uuid: String, onResult: (ChatDetailBean) -> Unit) {
        routeHttp({ chatService.startChat(ChatTargetBody(uuid)) }, { chat -> chat?.let(onResult) }, showToast = true)
    }
}
