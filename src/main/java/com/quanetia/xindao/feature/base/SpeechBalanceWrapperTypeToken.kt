package com.quanetia.xindao.feature.base

import com.quanetia.user.EncryptedUserStore
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import org.kodein.type.TypeReference

// 用户语音房余额记录
class SpeechBalanceWrapperTypeToken : TypeReference<EncryptedUserStore<SpeechBalanceBean>>()
