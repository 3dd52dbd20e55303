/*
 * Suspending call returning speechService.latestMeet()'s nullable response; updateLatestMeet runs
 * it through routeHttp.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import com.quanetia.xindao.route.service.HttpServiceManager

suspend fun HttpServiceManager.fetchLatestMeet(): ResponseEntity<SpeechMeetInfo>? =
    speechService.latestMeet()
