/*
 * Shows the whole seconds left on the record button, so 2500 ms shows 2. At zero, it dismisses the
 * popup, posts event 0 and cancels the countdown.
 */
package com.quanetia.moodtalker.bratatro.tamagotchi

private fun TamagotchiContentFrag.updateCountdownPopup() {
    val sec = secondCounter / 1000
    requireCountdownPop().showOnAnchor(binding.btnRecord, false, sec.toString())
    if (secondCounter <= 0) {
        popCountdown?.dismiss()
        speechAction.postEvent(0)
        countdownJob?.cancel()
    }
}
