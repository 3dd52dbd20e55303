package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.AppConfigBean
import org.kodein.type.o_2

/**
 * Passes the app config store's full generic type to o_2.
 */
class AppConfigTypeToken : o_2<Store<AppConfigBean>>()
