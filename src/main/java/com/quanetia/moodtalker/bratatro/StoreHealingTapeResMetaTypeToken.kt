/*
 * Kodein TypeReference that keeps the full generic type Store<HealingTapeResMeta> available at
 * runtime.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.HealingTapeResMeta
import org.kodein.type.TypeReference

class StoreHealingTapeResMetaTypeToken: TypeReference<Store<HealingTapeResMeta>>()
