package com.quanetia.xindao.feature.base

import com.quanetia.xindao.entity.IMStatProvider
import org.kodein.type.TypeReference

// IMStatProvider 的 Kodein 类型令牌
class IMStatProviderTypeToken : TypeReference<IMStatProvider>()
