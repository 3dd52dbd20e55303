package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import org.kodein.type.o_2

/**
 * Separate from StringMapTypeToken: this one wraps the map in Store, not Channel.
 */
class StringMapLiveDataToken : o_2<Store<Map<String, String>>>()
