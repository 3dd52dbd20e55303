package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.recommend.RecLatestGiftBean
import org.kodein.type.TypeReference

// Store<RecLatestGiftBean> 的 Kodein 类型令牌
class RecLatestGiftLiveDataTypeToken : TypeReference<Store<RecLatestGiftBean>>()
