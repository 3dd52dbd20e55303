/*
 * Suspends for 400 ms, then clears the given boolean state to false.
 */
package com.quanetia.xindao.lifeplan.compose

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

internal suspend fun hideProPriceKnife(showKnife: MutableState<Boolean>) {
    delay(400L)
    showKnife.value = false
}
