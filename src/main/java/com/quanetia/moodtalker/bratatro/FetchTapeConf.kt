/*
 * Suspending call returning speechService.getTapeConf(); refreshUserTapeConf runs it through
 * routeHttp into User@TapeConf.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.HealingTapeConfBean
import com.quanetia.xindao.route.service.HttpServiceManager

suspend fun HttpServiceManager.fetchTapeConf(): ResponseEntity<HealingTapeConfBean> =
    speechService.getTapeConf()
