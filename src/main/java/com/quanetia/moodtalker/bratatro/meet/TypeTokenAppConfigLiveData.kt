package com.quanetia.moodtalker.bratatro.meet

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.AppConfigBean
import org.kodein.type.TypeReference

/**
 * Kodein type token that keeps the full generic type Store<AppConfigBean> at runtime despite
 * erasure.
 */
private class TypeTokenAppConfigLiveData: TypeReference<Store<AppConfigBean>>()
