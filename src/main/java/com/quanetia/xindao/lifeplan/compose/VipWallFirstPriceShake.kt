/*
 * Vibrates once, then flips the offset target between 4 dp and -4 dp twice, ending at 0.
 */
package com.quanetia.xindao.lifeplan.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay

internal suspend fun shakeFirstPrice(vibrate: () -> Unit, shakeOffsetTarget: MutableState<Dp>) {
    val shakeDuration = 300L
    // 300 / 2 = 150, so each half-swing waits 75 ms and both cycles take 300 ms.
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
