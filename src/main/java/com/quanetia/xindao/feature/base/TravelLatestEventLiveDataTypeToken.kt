package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.travel.TravelLatestEventBean
import org.kodein.type.TypeReference

// Store<TravelLatestEventBean?> 的 Kodein 类型令牌
class TravelLatestEventLiveDataTypeToken : TypeReference<Store<TravelLatestEventBean?>>()
