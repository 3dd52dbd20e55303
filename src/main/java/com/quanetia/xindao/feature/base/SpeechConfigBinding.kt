/*
 * Lambda that builds a new Channel keyed "user@speechConf" from the SpeechConfigBean class object,
 * with no default value passed.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.user.Channel
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import org.kodein.di.bindings.o_2

internal val SpeechConfigBinding: o_2<Any>.() -> Channel<SpeechConfigBean> = {
    Channel("user@speechConf", SpeechConfigBean::class.java)
}
