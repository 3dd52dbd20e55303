/*
 * Kodein TypeReference that keeps the ActProvider type available at runtime.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.xindao.entity.ActProvider
import org.kodein.type.TypeReference

class ActProviderTypeToken: TypeReference<ActProvider>()
