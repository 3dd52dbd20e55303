/*
 * Resumes only while the continuation is active, so a run after cancellation or an earlier resume
 * is skipped.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** 入场动画结束后执行：若 [continuation] 仍活跃则将其唤醒。 */
internal class AnimateInResumeRunnable(
    private val continuation: CancellableContinuation<Unit>,
) : Runnable {
    override fun run() {
        if (continuation.isActive) continuation.resume(Unit)
    }
}
