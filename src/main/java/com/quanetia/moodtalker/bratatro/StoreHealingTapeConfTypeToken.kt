/*
 * Kodein TypeReference that keeps the full generic type Store<HealingTapeConfBean> available at
 * runtime.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.HealingTapeConfBean
import org.kodein.type.TypeReference

class StoreHealingTapeConfTypeToken: TypeReference<Store<HealingTapeConfBean>>()
