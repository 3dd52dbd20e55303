/*
 * Callback that copies a received time into the speech config, starts the break timer and resets a
 * paused speech.
 */
package com.quanetia.moodtalker.bratatro.edit

private class SpeechTimeChangeHandler(private val time: Int, private val vm: SpeechVM) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        // The lambda's time is the received value, while the check below uses the constructor's
        // time.
        integer?.let { time ->
            vm.speechConfig.value?.apply {
                vm.speechConfig.modify {
                    this.time = time
                }
            }
        }
        if (time > 0) {
            vm.breakTimer.start(time)
        }
        if (vm.speechPause.get()) {
            vm.resetSpeech()
        }
    }
}
