package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.UserConfigBean
import org.kodein.type.o_2

/**
 * Passes the user config store's full generic type to o_2.
 */
class UserConfigTypeToken : o_2<Store<UserConfigBean>>()
