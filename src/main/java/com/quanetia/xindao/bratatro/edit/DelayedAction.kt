/*
 * Suspends the calling coroutine for the delay, then runs the action.
 */
package com.quanetia.xindao.bratatro.edit

import kotlinx.coroutines.delay

internal suspend inline fun delayedAction(delayMillis: Long, crossinline action: () -> Unit) {
    delay(delayMillis)
    action()
}
