package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.resource.kitty.GlobalWeatherPair
import org.kodein.type.o_2

/**
 * Subclass form keeps GlobalWeatherPair as the Store argument for type-based lookup.
 */
class GlobalWeatherPairLiveDataToken : o_2<Store<GlobalWeatherPair>>()
