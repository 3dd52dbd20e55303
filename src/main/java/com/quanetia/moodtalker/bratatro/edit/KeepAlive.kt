/*
 * Forwards hid, the nullable st and the SpeechVM's halfConventionFlag to speechService.keepAlive,
 * returning a non-null Int response.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.route.service.HttpServiceManager

suspend fun HttpServiceManager.keepAlive(
        hid: String,
        st: Long?,
        vm: SpeechVM
): ResponseEntity<Int> = speechService.keepAlive(hid, st, vm.halfConventionFlag)
