/*
 * Subclasses TypeReference so Kodein can keep TicketApi's full type at runtime.
 */
package com.quanetia.xindao.feature.http

import api.TicketApi
import org.kodein.type.TypeReference

class TicketApiTypeToken : TypeReference<TicketApi>()
