/*
 * Suspends 800 ms, then runs onAlmostFinished; cancellation during the wait skips it.
 */
package com.quanetia.moodtalker.skinshop.compose

suspend fun skinMaskFinishDelay(onAlmostFinished: () -> Unit) {
    kotlinx.coroutines.delay(800)
    onAlmostFinished()
}
