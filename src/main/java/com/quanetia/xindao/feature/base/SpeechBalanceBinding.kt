/*
 * Lambda that builds a new Channel keyed "user@userVipTime" from the SpeechBalanceBean class
 * object, with no default value, unlike the list bindings.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.user.Channel
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import org.kodein.di.bindings.o_2

internal val SpeechBalanceBinding: o_2<Any>.() -> Channel<SpeechBalanceBean> = {
    Channel("user@userVipTime", SpeechBalanceBean::class.java)
}
