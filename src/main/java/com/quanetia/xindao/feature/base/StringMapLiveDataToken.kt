/*
 * Kodein TypeReference for Store<Map<String, String>>, keeping both map type arguments past
 * erasure.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import org.kodein.type.TypeReference

class StringMapLiveDataToken : TypeReference<Store<Map<String, String>>>()
