/*
 * Kodein TypeReference that keeps the full generic type Store<List<PngAnimatePack>> available at
 * runtime.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.PngAnimatePack
import org.kodein.type.TypeReference

class StoreListPngAnimatePackTypeToken:
    TypeReference<Store<List<PngAnimatePack>>>()
