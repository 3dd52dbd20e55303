package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.RemovableLiveObservable
import com.quanetia.xindao.entity.WrapPushMessageBean
import org.kodein.type.o_2

/**
 * Passes the push message observable's full generic type to o_2.
 */
class PushMessageTypeToken : o_2<RemovableLiveObservable<WrapPushMessageBean>>()
