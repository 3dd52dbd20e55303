/*
 * Forwards hid to speechService.recognizeException and returns the nullable Int response without
 * changing it.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.route.service.HttpServiceManager

suspend fun HttpServiceManager.onRecognizeError(
        hid: String
): ResponseEntity<Int>? = speechService.recognizeException(hid)
