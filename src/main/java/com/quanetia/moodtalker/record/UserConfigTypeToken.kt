/*
 * Keeps the generic type Store<UserConfigBean> at runtime for Kodein, despite erasure.
 */
package com.quanetia.moodtalker.record

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.UserConfigBean

import org.kodein.type.TypeReference

class UserConfigTypeToken : TypeReference<Store<UserConfigBean>>()
