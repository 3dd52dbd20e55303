package com.quanetia.xindao.bratatro

import com.quanetia.cookielib.livedata.ValueLiveData
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import org.kodein.type.TypeReference

// 做一个简单java泛型擦除的延伸功能
class SpeechConfigLiveDataToken : TypeReference<ValueLiveData<SpeechConfigBean>>()
