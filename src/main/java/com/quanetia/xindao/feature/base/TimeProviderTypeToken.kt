package com.quanetia.xindao.feature.base

import com.quanetia.xindao.entity.TimeProvider
import org.kodein.type.o_2

/**
 * Type token for TimeProvider, with no generic argument to preserve.
 */
class TimeProviderTypeToken : o_2<TimeProvider>()
