/*
 * Keeps the generic type ValueLiveData<UserConfigBean> at runtime so Kodein can resolve it.
 */
package com.quanetia.xindao.bratatro.meet

import com.quanetia.cookielib.livedata.ValueLiveData
import com.quanetia.xindao.entity.UserConfigBean
import org.kodein.type.TypeReference

class UserConfigLiveDataTypeToken : TypeReference<ValueLiveData<UserConfigBean>>()
