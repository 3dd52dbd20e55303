package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.RemovableLiveObservable
import com.quanetia.xindao.entity.WrapOfflineMessageBean
import org.kodein.type.o_2

/**
 * Passes the offline message observable's full generic type to o_2.
 */
class OfflineMessageTypeToken : o_2<RemovableLiveObservable<WrapOfflineMessageBean>>()
