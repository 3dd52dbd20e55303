/*
 * Refreshes the countdown overlay from the fragment's remaining time. Once time runs out, it also
 * dismisses the popup and posts 0 to the record channel.
 */
package com.quanetia.moodtalker.zalmefen

/**
 * 协程更新UI，浮层文案,录音倒计时
 * */
internal suspend fun CountdownUpdateCoroutine(frag: BaseUserRecordFrag) {
    frag.binding.viewCancel.alpha = 0f
    // The info text shows only while the status is 2.
    frag.binding.infoTv.alpha = if (frag.recordStatus.value == 2 ) 1f else 0f
    // Integer division truncates, so 2999 ms shows as "2".
    val countdownSeconds =  (frag.countdownMillis / 1000)
    frag.countdownPopup.showCountdown(
        frag.binding.flCountdown,
        frag.recordStatus.value == 2,
        countdownSeconds.toString()
    )
    if (frag.countdownMillis <= 0) {
        frag.popupWindow?.else_()
        frag.viewModel.recordChannel.post(0)
    }
}
