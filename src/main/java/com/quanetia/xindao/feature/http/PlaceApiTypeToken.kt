/*
 * Captures the PlaceApi type for Kodein as a TypeReference subclass.
 */
package com.quanetia.xindao.feature.http

import api.PlaceApi
import org.kodein.type.TypeReference

class PlaceApiTypeToken : TypeReference<PlaceApi>()
