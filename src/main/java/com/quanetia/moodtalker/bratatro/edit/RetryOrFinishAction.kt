/*
 * Error callback that retries or finishes the speech depending on the attempt count.
 */
package com.quanetia.moodtalker.bratatro.edit

private class RetryOrFinishAction(private val attempt: Int, private val vm: SpeechVM, private val index: Int, private val flag: Boolean) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        // The code and message are ignored; attempt 2 retries with the stored index and flag,
        // attempt 3 finishes.
        if (attempt < 3) {
            vm.retrySpeech(index, flag)
        } else {
            vm.finishSpeech()
        }
    }
}
