package com.quanetia.xindao.feature.base

import com.quanetia.user.EncryptedUserStore
import com.quanetia.xindao.entity.UserConfigBean
import org.kodein.type.TypeReference

// 用户信息记录
class UserConfigWrapperTypeToken : TypeReference<EncryptedUserStore<UserConfigBean>>()
