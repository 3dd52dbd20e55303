package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.recommend.RecLatestGiftBean
import org.kodein.type.o_2

/**
 * Subclassing keeps RecLatestGiftBean as the Store argument at runtime.
 */
class RecLatestGiftLiveDataToken : o_2<Store<RecLatestGiftBean>>()
