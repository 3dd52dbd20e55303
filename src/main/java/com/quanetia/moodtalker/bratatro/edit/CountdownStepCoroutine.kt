/*
 * Refreshes the countdown view, then finishes it at zero or below, or otherwise clears the running
 * flag.
 */
package com.quanetia.moodtalker.bratatro.edit

/**
 * 场景：startCountdown 中刷新剩余时间。
 * 剩余时间归零则结束倒计时，否则清除运行标记。
 */
private fun CountdownFrag.countdownStep() {
    refreshCountdown(countdown)

    if (countdown <= 0) {
        onCountdownFinished()
    } else {
        running.set(false)
    }
}
