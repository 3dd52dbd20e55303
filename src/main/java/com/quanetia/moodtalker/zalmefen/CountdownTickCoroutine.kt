/*
 * Restarts the countdown view one second below the fragment's remaining time.
 */
package com.quanetia.moodtalker.zalmefen

/**
 * 录音倒计时：以剩余时长减去一秒（不小于0）更新倒计时视图
 * */
internal fun CountdownTickCoroutine(frag: BaseUserRecordFrag) {
    // For example, 3500 ms starts at 2500, and 500 ms clamps to 0.
    frag.binding.viewTalkingBox.startCountdown((frag.countdownMillis - 1000).coerceAtLeast(0), 1000L)
}
