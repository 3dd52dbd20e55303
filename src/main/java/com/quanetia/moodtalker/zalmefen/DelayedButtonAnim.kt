/*
 * Suspends for the given number of milliseconds, then runs the callback.
 */
package com.quanetia.moodtalker.zalmefen

import kotlinx.coroutines.delay

/**
 * 延迟一定时长执行目标动作用于UI变化
 */
internal suspend fun DelayedButtonAnim(duration: Long, onEnd: () -> Unit) {
    delay(duration)
    onEnd()
}
