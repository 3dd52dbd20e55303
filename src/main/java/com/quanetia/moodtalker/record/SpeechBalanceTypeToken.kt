/*
 * Subclassing TypeReference keeps the full generic type Store<SpeechBalanceBean> at runtime for
 * Kodein.
 */
package com.quanetia.moodtalker.record

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.SpeechBalanceBean

import org.kodein.type.TypeReference

class SpeechBalanceTypeToken : TypeReference<Store<SpeechBalanceBean>>()
