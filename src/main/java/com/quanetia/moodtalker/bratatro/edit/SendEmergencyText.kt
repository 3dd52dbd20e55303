/*
 * Forwards healId to speechService.sendEmergencyText and returns its nullable String response
 * unchanged.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.route.service.HttpServiceManager

suspend fun HttpServiceManager.sendEmergencyText(
        healId: String
): ResponseEntity<String>? = speechService.sendEmergencyText(healId)
