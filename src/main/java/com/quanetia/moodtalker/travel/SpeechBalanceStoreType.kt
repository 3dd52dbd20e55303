package com.quanetia.moodtalker.travel

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import org.kodein.type.generic

// 保留泛型参数的类型令牌
val SpeechBalanceStoreType = generic<Store<SpeechBalanceBean>>()
