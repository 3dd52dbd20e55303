package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.travel.TravelLatestEventBean
import org.kodein.type.o_2

/**
 * Captures Store<TravelLatestEventBean> as a full generic type for lookup by type.
 */
class TravelLatestEventLiveDataToken : o_2<Store<TravelLatestEventBean>>()
