/*
 * Captures the generic type Store<SpeechConfigBean> at runtime so Kodein can bind or look it up by
 * its full type.
 */
package com.quanetia.moodtalker.bratatro.dialog

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import org.kodein.type.TypeReference

class SpeechConfigTypeToken : TypeReference<Store<SpeechConfigBean>>()
