/*
 * Subclasses Kodein's TypeReference to capture the ActProvider type at runtime.
 */
package com.quanetia.moodtalker.bratatro.photo

import com.quanetia.xindao.entity.ActProvider
import org.kodein.type.TypeReference

class ActProviderType : TypeReference<ActProvider>()
