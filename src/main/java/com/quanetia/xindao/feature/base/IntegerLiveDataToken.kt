/*
 * Kodein TypeReference for Store<Int>; the subclass keeps the Int argument past erasure.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import org.kodein.type.TypeReference

class IntegerLiveDataToken: TypeReference<Store<Int>>()
