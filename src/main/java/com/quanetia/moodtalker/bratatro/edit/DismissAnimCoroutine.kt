/*
 * Plays the question dismiss PAG animation, clears the view's image after 900 ms, then dismisses
 * the fragment's dialog 600 ms later.
 */
package com.quanetia.moodtalker.bratatro.edit

import kotlinx.coroutines.delay

class DismissAnimCoroutine(private val frag: SpeechTalkFrag) {

    suspend operator fun invoke() {
        frag.binding.pavQuestion1.play("bratatro/quesion_dismiss1.pag")
        delay(900L)
        frag.binding.pavQuestion1.setImageResource(0)
        delay(600L)
        frag.dialog.dismiss()
    }
}
