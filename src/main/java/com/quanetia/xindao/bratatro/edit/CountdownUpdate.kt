/*
 * Shows the seconds left in the countdown popup and, once time runs out, dismisses the countdown
 * window and emits 0 as the record state.
 */
package com.quanetia.xindao.bratatro.edit

internal fun countdownUpdate(frag: UserRecordFrag) {
    frag.binding.recordingLayout.alpha = 0f
    frag.binding.tvRecordTip.alpha = if (frag.recordStatus.value == 2) 1f else 0f
    // Integer division drops the remainder, so 2500 ms shows as 2.
    val seconds = frag.remainingMillis / 1000
    frag.countdownPopup.showCountdown(frag.binding.flCountdown, frag.recordStatus.value == 2, seconds.toString())

    // This also fires for negative remaining time.
    if (frag.remainingMillis <= 0) {
        frag.countdownWindow?.dismiss()
        frag.viewModel.recordState().emit(0)
    }
}
