/*
 * Kodein TypeReference naming TimeProvider as the exact type to look up through DI.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.xindao.entity.TimeProvider
import org.kodein.type.TypeReference

class TimeProviderTypeToken : TypeReference<TimeProvider>()
