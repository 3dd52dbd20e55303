/*
 * Forwards speech-recognition callbacks to the fragment on the UI thread, posted through its
 * activity, so callbacks are dropped when the fragment has no activity. Record status drives
 * userTalking and recognized text updates the shown speech. Both end and cancel clear talking
 * before reporting the result.
 */
package com.quanetia.moodtalker.bratatro.tamagotchi

import com.quanetia.xindao.speech.SpeechRecognizeListener

class TamagotchiSpeechListener(private val frag: TamagotchiContentFrag) : SpeechRecognizeListener {

    override fun onRecordStatChanged(stat: Int) {
        frag.activity?.runOnUiThread {
            // Only status 1 counts as talking; any other value posts false.
            val isTalking = stat == 1
            frag.userTalking.postValue(isTalking)
        }
    }

    override fun onVoiceVolume(volume: Float) {
        // no-op
    }

    override fun onRecognize(text: String, slice: Boolean) {
        frag.activity?.runOnUiThread {
            frag.setUserSpeechText(text)
        }
    }


    override fun onRecordError(e: Exception) {
        // no-op
    }

    override fun onRecognizeEnd(isFail: Boolean) {
        frag.activity?.runOnUiThread {
            frag.userTalking.postValue(false)
            frag.onRecognizeResult(isFail)
        }
    }

    override fun onRecognizeCancel() {
        frag.activity?.runOnUiThread {
            // Cancel clears the text and is reported as not failed.
            frag.setUserSpeechText(null)
            frag.userTalking.postValue(false)
            frag.onRecognizeResult(false)
        }
    }
}
