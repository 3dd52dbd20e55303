package com.quanetia.xindao.feature.base

import com.quanetia.user.EncryptedUserStore
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import org.kodein.type.TypeReference

// 用户语音房 Config 记录
class SpeechConfigWrapperTypeToken : TypeReference<EncryptedUserStore<SpeechConfigBean>>()
