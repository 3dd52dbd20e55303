/*
 * Captures the full ActProvider type as a Kodein type token by subclassing TypeReference.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.xindao.entity.ActProvider
import org.kodein.type.TypeReference

private class ActProviderType : TypeReference<ActProvider>()
