package com.quanetia.moodtalker.bratatro

import com.quanetia.xindao.entity.PngAnimatePack
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.route.service.HttpServiceManager

/**
 * Des: 加载小电电动图
 */
suspend fun HttpServiceManager.fetchTamagotchiAnim(): ResponseEntity<List<PngAnimatePack>> =
    speechService.getTamagotchiAnim()
