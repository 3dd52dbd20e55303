package com.quanetia.xindao.feature.http

import api.OrderApi
import org.kodein.type.TypeReference

/**
 * The subclass keeps OrderApi as the runtime generic type.
 */
class OrderApiTypeToken : TypeReference<OrderApi>()
