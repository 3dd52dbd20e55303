package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.RemovableLiveObservable
import com.quanetia.xindao.entity.WrapPushMessageBean
import org.kodein.type.TypeReference

/**
 * Passes the push message observable's full generic type to TypeReference.
 */
class PushMessageTypeToken : TypeReference<RemovableLiveObservable<WrapPushMessageBean>>()
