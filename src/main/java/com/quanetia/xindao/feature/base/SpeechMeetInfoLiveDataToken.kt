/*
 * Kodein TypeReference capturing Store<SpeechMeetInfo>, which preserves the generic argument past
 * erasure for DI lookups.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import org.kodein.type.TypeReference

class SpeechMeetInfoLiveDataToken : TypeReference<Store<SpeechMeetInfo>>()
