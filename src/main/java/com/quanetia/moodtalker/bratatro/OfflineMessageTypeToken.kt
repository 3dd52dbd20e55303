package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.RemovableLiveObservable
import com.quanetia.xindao.entity.WrapOfflineMessageBean
import org.kodein.type.TypeReference

/**
 * Passes the offline message observable's full generic type to TypeReference.
 */
class OfflineMessageTypeToken : TypeReference<RemovableLiveObservable<WrapOfflineMessageBean>>()
