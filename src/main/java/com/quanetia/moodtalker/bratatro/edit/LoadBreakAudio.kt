/*
 * Calls speechService.breakGoodbyeVoice with the given type and the healId value the SpeechVM
 * holds at call time.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.route.service.HttpServiceManager

suspend fun HttpServiceManager.loadBreakAudio(
        type: Int,
        vm: SpeechVM
): ResponseEntity<String>? {
    return speechService.breakGoodbyeVoice(type, vm.healId.value)
}
