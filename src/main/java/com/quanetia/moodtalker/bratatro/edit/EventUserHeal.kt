/*
 * Suspend extension passing a HealingUserEventBody straight to speechService.eventUserHeal,
 * returning its nullable String response unchanged.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.HealingUserEventBody
import com.quanetia.xindao.route.service.HttpServiceManager

suspend fun HttpServiceManager.eventUserHeal(
        body: HealingUserEventBody
): ResponseEntity<String>? = speechService.eventUserHeal(body)
