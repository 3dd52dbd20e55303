/*
 * Subclasses TypeReference so Kodein can keep SpeechApi's full type at runtime.
 */
package com.quanetia.xindao.feature.http

import api.SpeechApi
import org.kodein.type.TypeReference

class SpeechApiTypeToken : TypeReference<SpeechApi>()
