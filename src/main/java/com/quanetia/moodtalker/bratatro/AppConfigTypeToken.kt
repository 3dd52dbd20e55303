package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.AppConfigBean
import org.kodein.type.TypeReference

/**
 * Passes the app config store's full generic type to TypeReference.
 */
class AppConfigTypeToken : TypeReference<Store<AppConfigBean>>()
