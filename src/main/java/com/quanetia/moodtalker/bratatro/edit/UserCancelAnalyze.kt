/*
 * Tells the speech service that the user cancelled analysis of a question, sending the question id
 * and the interaction type.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.route.service.HttpServiceManager

/**
 * The HealInteractionType is reduced to its value field, so the service receives only that raw
 * value.
 */
internal suspend inline fun HttpServiceManager.userCancelAnalyze(questionId: String, type: HealInteractionType): ResponseEntity<String>? {
    return speechService.userCancelAnalyze(questionId, type.value)
}
