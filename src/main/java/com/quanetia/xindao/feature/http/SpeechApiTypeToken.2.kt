package com.quanetia.xindao.feature.http

import api.SpeechApi
import org.kodein.type.TypeReference

/**
 * The subclass keeps SpeechApi as the runtime generic type.
 */
class SpeechApiTypeToken : TypeReference<SpeechApi>()
