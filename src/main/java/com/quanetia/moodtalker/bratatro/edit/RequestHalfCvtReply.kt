/*
 * Forwards hid to speechService.afterHalfCvs and returns its nullable SpeechPostResult response.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.SpeechPostResult
import com.quanetia.xindao.route.service.HttpServiceManager

suspend fun HttpServiceManager.requestHalfCvtReply(
        hid: String,
        vm: SpeechVM
): ResponseEntity<SpeechPostResult>? {
    // The Boolean isMute is sent as an Int: true becomes 1, false becomes 0.
    return speechService.afterHalfCvs(hid, if (vm.isMute) 1 else 0)
}
