/*
 * Setter function that writes a fixed time into whichever SpeechConfigBean it is given.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.speech.SpeechConfigBean

private class ModifySpeechConfigTime(private val time: Int) : (SpeechConfigBean) -> Unit {
    override fun invoke(config: SpeechConfigBean) {
        config.time = time
    }
}
