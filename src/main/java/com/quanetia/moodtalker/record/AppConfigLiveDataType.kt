package com.quanetia.moodtalker.record

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.AppConfigBean
import org.kodein.type.TypeReference

// Captures the generic type for Kodein instance lookup.
class AppConfigLiveDataType : TypeReference<Store<AppConfigBean>>()
