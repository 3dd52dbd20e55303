package com.quanetia.moodtalker.record

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.UserConfigBean
import org.kodein.type.TypeReference

// Captures the generic type for Kodein instance lookup.
class UserConfigLiveDataType : TypeReference<Store<UserConfigBean>>()
