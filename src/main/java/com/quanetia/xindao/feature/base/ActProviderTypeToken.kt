/*
 * Kodein TypeReference subclass naming ActProvider as the exact type for DI lookups.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.xindao.entity.ActProvider
import org.kodein.type.TypeReference

class ActProviderTypeToken : TypeReference<ActProvider>()
