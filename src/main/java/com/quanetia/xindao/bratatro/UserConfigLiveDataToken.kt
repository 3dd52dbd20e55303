/*
 * Captures the full generic type ValueLiveData<UserConfigBean> in a Kodein TypeReference subclass
 * despite erasure.
 */
package com.quanetia.xindao.bratatro

import com.quanetia.cookielib.livedata.ValueLiveData
import com.quanetia.xindao.entity.UserConfigBean
import org.kodein.type.TypeReference

class UserConfigLiveDataToken : TypeReference<ValueLiveData<UserConfigBean>>()
