package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.PlaceMetaInfo
import org.kodein.type.TypeReference

// Store<PlaceMetaInfo?> 的 Kodein 类型令牌
class PlaceMetaLiveDataTypeToken : TypeReference<Store<PlaceMetaInfo?>>()
