package com.quanetia.xindao.feature.http

import api.TicketApi
import org.kodein.type.TypeReference

/**
 * The subclass keeps TicketApi as the runtime generic type.
 */
class TicketApiTypeToken : TypeReference<TicketApi>()
