package com.quanetia.xindao.feature.base

import com.quanetia.user.EncryptedUserStore
import com.quanetia.xindao.entity.AppConfigBean
import org.kodein.type.TypeReference

// 应用信息记录
class AppConfigWrapperTypeToken : TypeReference<EncryptedUserStore<AppConfigBean>>()
