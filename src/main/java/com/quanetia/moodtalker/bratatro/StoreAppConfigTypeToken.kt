/*
 * Kodein TypeReference that keeps the full generic type Store<AppConfigBean> available at runtime.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.AppConfigBean
import org.kodein.type.TypeReference

class StoreAppConfigTypeToken: TypeReference<Store<AppConfigBean>>()
