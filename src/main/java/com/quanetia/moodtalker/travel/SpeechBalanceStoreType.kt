package com.quanetia.moodtalker.travel

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import org.kodein.type.o_2

// 保留泛型参数的类型令牌
val SpeechBalanceStoreType = object : o_2<Store<SpeechBalanceBean>>() {}
