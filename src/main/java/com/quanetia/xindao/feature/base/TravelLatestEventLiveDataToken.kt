/*
 * Kodein TypeReference capturing Store<TravelLatestEventBean> so the generic argument survives
 * erasure.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.travel.TravelLatestEventBean
import org.kodein.type.TypeReference

class TravelLatestEventLiveDataToken : TypeReference<Store<TravelLatestEventBean>>()
