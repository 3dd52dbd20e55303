package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import org.kodein.type.o_2

/**
 * Passes the speech meet info store's full generic type to o_2.
 */
class SpeechMeetInfoTypeToken : o_2<Store<SpeechMeetInfo>>()
