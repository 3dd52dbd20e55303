/*
 * Subclassing TypeReference keeps the full generic Store<AppConfigBean> type at runtime for Kodein
 * lookups.
 */
package com.quanetia.moodtalker.chat

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.AppConfigBean
import org.kodein.type.TypeReference

class AppConfigLiveDataToken : TypeReference<Store<AppConfigBean>>()
