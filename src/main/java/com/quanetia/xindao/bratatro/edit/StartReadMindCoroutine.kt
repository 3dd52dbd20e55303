package com.quanetia.xindao.bratatro.edit

import api.ApiScope
import com.quanetia.xindao.entity.ResponseEntity

/** 开始读心 */
private suspend fun ApiScope.startReadMind(theme: String): ResponseEntity<String> =
    speechService().startReadMind(theme)
