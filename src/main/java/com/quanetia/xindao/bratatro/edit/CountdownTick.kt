/*
 * Moves the countdown view back by one second from the fragment's remaining time, clamped at zero.
 */
package com.quanetia.xindao.bratatro.edit

//tick减1秒
internal fun countdownTick(frag: UserRecordFrag) {
    var updated = frag.remainingMillis - 1000
    if (updated < 0) {
        updated = 0
    }
    // The fragment's remaining time is not written back here.
    frag.binding.recordCountdown.startCountdown(updated, 1000)
}
