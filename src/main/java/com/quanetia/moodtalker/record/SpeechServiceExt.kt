package com.quanetia.moodtalker.record

import com.quanetia.xindao.route.service.http.SpeechService

/** The diary (healing session) list page after [timestamp], the last loaded session's start time. */
suspend fun SpeechService.recordList(timestamp: Long?) = gatherSessionList(timestamp)
