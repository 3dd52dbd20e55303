/*
 * Callable that overwrites a SpeechBalanceBean's bottleAmount with the amount fixed at
 * construction, changing the bean in place.
 */
package com.quanetia.moodtalker.record

import com.quanetia.xindao.entity.speech.SpeechBalanceBean

internal class BottleAmountModifier(private val amount: Int) : (SpeechBalanceBean) -> Unit {
    override fun invoke(bean: SpeechBalanceBean) {
        bean.bottleAmount = amount
    }
}
