package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import org.kodein.type.TypeReference

// Store<SpeechMeetInfo?> 的 Kodein 类型令牌
class SpeechMeetLiveDataTypeToken : TypeReference<Store<SpeechMeetInfo?>>()
