/*
 * Kodein TypeReference that keeps the full generic type Store<SpeechMeetInfo> available at
 * runtime.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import org.kodein.type.TypeReference

class StoreSpeechMeetInfoTypeToken: TypeReference<Store<SpeechMeetInfo>>()
