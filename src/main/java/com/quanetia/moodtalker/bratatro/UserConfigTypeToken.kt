package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.UserConfigBean
import org.kodein.type.TypeReference

/**
 * Passes the user config store's full generic type to TypeReference.
 */
class UserConfigTypeToken : TypeReference<Store<UserConfigBean>>()
