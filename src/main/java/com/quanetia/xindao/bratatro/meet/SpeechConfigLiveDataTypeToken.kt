package com.quanetia.xindao.bratatro.meet

import com.quanetia.cookielib.livedata.ValueLiveData
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import org.kodein.type.TypeReference

/**
 * Keeps the generic type ValueLiveData<SpeechConfigBean> at runtime so Kodein can resolve it.
 */
class SpeechConfigLiveDataTypeToken : TypeReference<ValueLiveData<SpeechConfigBean>>()
