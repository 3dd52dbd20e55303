/*
 * Kodein TypeReference capturing Store<RecLatestGiftBean>; the subclass keeps the generic argument
 * for typed DI lookups.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.recommend.RecLatestGiftBean
import org.kodein.type.TypeReference

class RecLatestGiftLiveDataToken : TypeReference<Store<RecLatestGiftBean>>()
