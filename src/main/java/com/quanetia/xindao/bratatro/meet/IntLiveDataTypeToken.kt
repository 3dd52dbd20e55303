/*
 * Keeps the generic type ValueLiveData<Int> at runtime for Kodein lookups.
 */
package com.quanetia.xindao.bratatro.meet

import com.quanetia.cookielib.livedata.ValueLiveData
import org.kodein.type.TypeReference

class IntLiveDataTypeToken : TypeReference<ValueLiveData<Int>>()
