package com.quanetia.moodtalker.bratatro.meet

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import org.kodein.type.TypeReference

/**
 * Kodein type token that keeps the full generic type Store<SpeechConfigBean> at runtime despite
 * erasure.
 */
private class TypeTokenSpeechConfigLiveData: TypeReference<Store<SpeechConfigBean>>()
