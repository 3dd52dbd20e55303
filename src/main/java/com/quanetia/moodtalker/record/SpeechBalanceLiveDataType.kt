package com.quanetia.moodtalker.record

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import org.kodein.type.TypeReference

// Captures the generic type for Kodein instance lookup.
class SpeechBalanceLiveDataType : TypeReference<Store<SpeechBalanceBean>>()
