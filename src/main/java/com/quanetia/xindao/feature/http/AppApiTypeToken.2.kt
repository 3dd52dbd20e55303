package com.quanetia.xindao.feature.http

import api.AppApi
import org.kodein.type.TypeReference

/**
 * The subclass keeps AppApi as the runtime generic type.
 */
class AppApiTypeToken : TypeReference<AppApi>()
