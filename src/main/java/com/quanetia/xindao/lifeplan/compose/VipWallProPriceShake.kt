/*
 * Calls vibrate, then alternates the offset target between 4 dp and -4 dp twice before resetting
 * it to 0.
 */
package com.quanetia.xindao.lifeplan.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay

internal suspend fun shakeProPrice(vibrate: () -> Unit, shakeOffsetTarget: MutableState<Dp>) {
    val shakeDuration = 300L
    // per is 150, so each delay is 75 ms; four delays total 300 ms.
    val per = shakeDuration / 2
    vibrate()
    repeat(2) {
        shakeOffsetTarget.value = 4.dp
        delay(per / 2)
        shakeOffsetTarget.value = (-4).dp
        delay(per / 2)
    }
    shakeOffsetTarget.value = 0.dp
}
