/*
 * Suspending call returning speechService.getTapeResource(); refreshUserTapeConf runs it through
 * routeHttp into User@TapeResource.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.HealingTapeResMeta
import com.quanetia.xindao.route.service.HttpServiceManager

suspend fun HttpServiceManager.fetchTapeResource(): ResponseEntity<HealingTapeResMeta> =
    speechService.getTapeResource()
