package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import org.kodein.type.o_2

/**
 * Keeps Store<Int> distinct from other Store types when resolving by type.
 */
class IntegerLiveDataToken: o_2<Store<Int>>()
