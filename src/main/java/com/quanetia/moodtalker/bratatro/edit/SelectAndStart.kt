/*
 * Calls speechService.createSpeech with eggId and values derived from the other inputs, returning
 * a non-null ChatSessionInfoBean response.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.cookielib.channelName
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.ChatSessionInfoBean
import com.quanetia.xindao.route.service.HttpServiceManager

suspend fun HttpServiceManager.selectAndStart(
        eggId: String,
        mute: Boolean,
        vm: SpeechVM
): ResponseEntity<ChatSessionInfoBean> {
    // A null channelName becomes an empty string, mute is sent as 1 or 0, and selectLifePlan true
    // sends 6, otherwise null.
    return speechService.createSpeech(
            eggId,
            channelName ?: "",
            if (mute) 1 else 0,
            if (vm.selectLifePlan) 6 else null
    )
}
