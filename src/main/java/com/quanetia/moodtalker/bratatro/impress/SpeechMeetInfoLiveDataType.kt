/*
 * Subclassing Kodein's TypeReference keeps the type argument of Store<SpeechMeetInfo> available at
 * runtime.
 */
package com.quanetia.moodtalker.bratatro.impress

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.SpeechMeetInfo

import org.kodein.type.TypeReference

class SpeechMeetInfoLiveDataType : TypeReference<Store<SpeechMeetInfo>>()
