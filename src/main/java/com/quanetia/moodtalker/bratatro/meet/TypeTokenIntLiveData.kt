package com.quanetia.moodtalker.bratatro.meet

import com.quanetia.cookielib.livedata.Store
import org.kodein.type.TypeReference

/**
 * Kodein type token that keeps the generic type Store<Int> at runtime.
 */
private class TypeTokenIntLiveData : TypeReference<Store<Int>>()
