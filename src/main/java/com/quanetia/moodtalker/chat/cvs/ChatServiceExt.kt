package com.quanetia.moodtalker.chat.cvs

import com.quanetia.xindao.feature.base.utils.getPageSize
import com.quanetia.xindao.route.service.http.ChatService

/** The chats after [lastTime] (the last listed chat's latest time), newest first. */
suspend fun ChatService.recent(lastTime: Long?) = cvsList(lastTime, getPageSize())
