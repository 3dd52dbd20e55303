package com.quanetia.xindao.feature.base

import com.quanetia.xindao.entity.ActProvider
import org.kodein.type.o_2

/**
 * Type token for ActProvider, with no generic argument to preserve.
 */
class ActProviderTypeToken : o_2<ActProvider>()
