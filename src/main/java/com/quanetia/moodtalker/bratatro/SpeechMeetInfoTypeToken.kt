package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import org.kodein.type.TypeReference

/**
 * Passes the speech meet info store's full generic type to TypeReference.
 */
class SpeechMeetInfoTypeToken : TypeReference<Store<SpeechMeetInfo>>()
