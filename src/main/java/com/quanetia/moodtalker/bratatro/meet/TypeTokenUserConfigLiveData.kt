package com.quanetia.moodtalker.bratatro.meet

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.UserConfigBean
import org.kodein.type.TypeReference

/**
 * Kodein type token that keeps the full generic type Store<UserConfigBean> at runtime despite
 * erasure.
 */
private class TypeTokenUserConfigLiveData: TypeReference<Store<UserConfigBean>>()
