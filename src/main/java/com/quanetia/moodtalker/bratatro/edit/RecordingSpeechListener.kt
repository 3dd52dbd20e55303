/*
 * Passes speech recognizer events to SpeechMainFrag, updating its view model's speech text,
 * recording flag and failure flag, and showing or hiding the pavRecording animation. The recording
 * flag set by onStatus and onEnd decides whether onVolume plays the talking animation.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.cookielib.runOnMainThread
import android.view.View
import com.quanetia.xindao.route.util.isAppDebugFromSp
import com.quanetia.xindao.speech.RecognizeCallback

/**
 * Recognizer callbacks may arrive off the main thread, so every handler posts UI work through
 * runOnMainThread.
 */
class RecordingSpeechListener(private val frag: SpeechMainFrag) : RecognizeCallback {

    override fun onResult(text: String, slice: Boolean) {
        runOnMainThread {
            frag.getViewModel().updateSpeechText(text)
            // The text goes into the view model every time, but it is shown on screen only while
            // the fragment is attached and isAppDebugFromSp returns true.
            if (frag.isAdded && isAppDebugFromSp()) {
                frag.getBinding().tvSpeechText.text = text
            }
        }
    }

    override fun onEnd(isFail: Boolean) {
        runOnMainThread {
            frag.getBinding().pavRecording.visibility = View.GONE
            frag.getViewModel().updateRecording(false)
            frag.getViewModel().updateSpeechFailed(isFail)
        }
    }

    override fun onStatus(stat: Int) {
        runOnMainThread {
            // status 1 shows the recording animation
            val recording = stat == 1
            frag.getBinding().pavRecording.visibility = if (recording) View.VISIBLE else View.GONE
            // Any status other than 1 clears the recording flag, so later volume callbacks stop
            // replaying the animation.
            frag.getViewModel().updateRecording(recording)
        }
    }

    override fun onVolume(volume: Float) {
        runOnMainThread {
            if (frag.getViewModel().recording.value == true) {
                frag.getBinding().pavRecording.playPag("bratatro/bg_user_talking.pag")
            }
        }
    }
}
