/*
 * Subclassing keeps the full generic type Store<AppConfigBean> for Kodein, which erasure would
 * otherwise lose.
 */
package com.quanetia.moodtalker.zalmefen

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.AppConfigBean

import org.kodein.type.TypeReference

class AppConfigTypeToken : TypeReference<Store<AppConfigBean>>()
