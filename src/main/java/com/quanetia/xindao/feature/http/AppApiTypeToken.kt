/*
 * Subclasses TypeReference so Kodein can keep AppApi's full type at runtime.
 */
package com.quanetia.xindao.feature.http

import api.AppApi
import org.kodein.type.TypeReference

class AppApiTypeToken : TypeReference<AppApi>()
