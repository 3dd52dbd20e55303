/*
 * Keeps the generic type ValueLiveData<AppConfigBean> at runtime so Kodein can bind and look it
 * up.
 */
package com.quanetia.xindao.bratatro.meet

import com.quanetia.cookielib.livedata.ValueLiveData
import com.quanetia.xindao.entity.AppConfigBean
import org.kodein.type.TypeReference

class AppConfigLiveDataTypeToken : TypeReference<ValueLiveData<AppConfigBean>>()
