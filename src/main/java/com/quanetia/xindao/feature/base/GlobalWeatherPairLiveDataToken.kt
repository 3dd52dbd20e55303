/*
 * Kodein TypeReference capturing Store<GlobalWeatherPair>, so the generic argument survives
 * erasure for typed lookups.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.resource.kitty.GlobalWeatherPair
import org.kodein.type.TypeReference

class GlobalWeatherPairLiveDataToken : TypeReference<Store<GlobalWeatherPair>>()
