package com.quanetia.xindao.bratatro.edit

import api.ApiScope
import com.quanetia.cookielib.CookieCache
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.ChatSessionInfoBean

/** 选择并开始 */
private suspend fun ApiScope.selectAndStart(theme: String): ResponseEntity<ChatSessionInfoBean> =
    speechService().selectAndStart(theme, CookieCache.readToken() ?: "")
