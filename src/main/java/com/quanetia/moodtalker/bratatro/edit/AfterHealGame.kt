/*
 * Suspend extension that forwards questionId, silentMode and endEarly unchanged to
 * speechService.afterHealGame, returning its nullable String response.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.route.service.HttpServiceManager

suspend fun HttpServiceManager.afterHealGame(
        questionId: String,
        silentMode: Int,
        endEarly: Int
): ResponseEntity<String>? = speechService.afterHealGame(questionId, silentMode, endEarly)
