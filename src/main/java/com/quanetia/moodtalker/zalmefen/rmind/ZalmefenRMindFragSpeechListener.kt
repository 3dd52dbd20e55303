/*
 * Bridges recognizer events to the fragment: text reaches the view model, volume ticks play the
 * talking animation, status toggles the recording view and flag, and failure hides the view,
 * clears recording and finishes speech with the fail flag.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.cookielib.runOnMainThread
import android.view.View
import com.quanetia.xindao.route.util.isAppDebugFromSp
import com.quanetia.xindao.speech.RecognizeCallback

/**
 * Recognizer callbacks may arrive off the main thread, so each one posts its work through
 * runOnMainThread.
 */
class ZalmefenRMindFragSpeechListener(private val frag: ZalmefenRMindFrag) : RecognizeCallback {
    override fun onText(text: String, slice: Boolean) {
        runOnMainThread { showSpeechText(frag, text) }
    }

    override fun onFail(isFail: Boolean) {
        runOnMainThread { hideRecordingView(frag, isFail) }
    }

    override fun onVolume(volume: Float) {
        runOnMainThread { startTalkingAnimation(frag) }
    }

    override fun onStatus(stat: Int) {
        runOnMainThread { updateRecordingVisibility(stat, frag) }
    }

    private fun startTalkingAnimation(frag: ZalmefenRMindFrag) {
        // A null or false recording value skips the animation, so late volume ticks after
        // recording stops do not restart it.
        if (frag.viewModel.recording.value != true) {
            return
        }
        frag.binding.pavRecording.playAsset("bratatro/bg_user_talking.pag")
    }

    private fun showSpeechText(frag: ZalmefenRMindFrag, text: String) {
        frag.viewModel.updateSpeechText(text)
        // isAdded keeps binding access off a detached fragment; the text reaches the screen only
        // when isAppDebugFromSp is true.
        if (frag.isAdded && isAppDebugFromSp()) {
            frag.binding.tvSpeech.text = text
        }
    }

    private fun hideRecordingView(frag: ZalmefenRMindFrag, isFail: Boolean) {
        frag.binding.pavRecording.visibility = View.GONE
        frag.viewModel.setRecording(false)
        frag.viewModel.finishSpeech(isFail)
    }

    private fun updateRecordingVisibility(status: Int, frag: ZalmefenRMindFrag) {
        // Only status 1 counts as recording; for example, status 0 or 2 hides the view and sets
        // recording false.
        val isVisible = status == 1
        frag.binding.pavRecording.visibility = if (isVisible) View.VISIBLE else View.GONE
        frag.viewModel.setRecording(isVisible)
    }
}
