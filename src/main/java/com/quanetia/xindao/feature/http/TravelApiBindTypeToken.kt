/*
 * Captures the TravelApi type for Kodein as a TypeReference subclass.
 */
package com.quanetia.xindao.feature.http

import api.TravelApi
import org.kodein.type.TypeReference

class TravelApiBindTypeToken : TypeReference<TravelApi>()
