/*
 * Subclasses TypeReference so Kodein can keep OrderApi's full type at runtime.
 */
package com.quanetia.xindao.feature.http

import api.OrderApi
import org.kodein.type.TypeReference

class OrderApiTypeToken : TypeReference<OrderApi>()
