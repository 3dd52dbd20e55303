package com.quanetia.moodtalker.chat.cvs

import com.quanetia.xindao.route.service.http.ChatService

/** The chats after [lastTime] (the last listed chat's latest time), newest first, 30 a page as ChatApi.getSailList asks. */
suspend fun ChatService.recent(lastTime: Long?) = cvsList(lastTime, 30)
