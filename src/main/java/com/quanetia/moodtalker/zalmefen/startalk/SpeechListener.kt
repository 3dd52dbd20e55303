/*
 * Adapts speech recognition callbacks to the star-talk fragment: each callback switches to the
 * main thread, then updates the fragment's view model and recording animation. Recognized text
 * goes to the input and the record collector. State changes and record stop toggle the recording
 * flag, which gates the talking animation played on volume updates.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import com.quanetia.cookielib.runOnMainThread
import androidx.core.view.isVisible
import com.quanetia.xindao.route.util.isAppDebugFromSp
import com.quanetia.xindao.speech.RecognizeCallback
import timber.log.Timber

/**
 * 识别回调接口实现
 */
class SpeechListener(private val fragment: ZalmefenStarTalkFrag) : RecognizeCallback {

    /** 回调为识别文字内容 */
    override fun onRecognize(text: String, slice: Boolean) {
        runOnMainThread { showRecognizedText(fragment, text, slice) }
    }

    private fun showRecognizedText(frag: ZalmefenStarTalkFrag, text: String, slice: Boolean) {
        frag.viewModel.setInputText(text)
        frag.viewModel.recordCollector.collect(text)
        Timber.d("onRecognize:: $text $slice")
        // The raw text is shown only while the fragment is attached and the debug flag is set.
        if (frag.isAdded && isAppDebugFromSp()) {
            frag.binding.tvRecognized.text = text
        }
    }

    /** 停止录制的回调 */
    override fun onRecordStop(isFail: Boolean) {
        runOnMainThread { hideRecordingAnimation(fragment, isFail) }
    }

    private fun hideRecordingAnimation(frag: ZalmefenStarTalkFrag, isFail: Boolean) {
        frag.binding.pavRecording.isVisible = false
        frag.viewModel.setRecording(false)
        frag.viewModel.onRecordEnd(isFail)
    }

    /** 实时回调的音量值 */
    override fun onVolume(volume: Float) {
        runOnMainThread { playTalkingAnimation(fragment) }
    }

    private fun playTalkingAnimation(frag: ZalmefenStarTalkFrag) {
        // Volume updates arriving after recording stopped leave the animation hidden.
        if (frag.viewModel.recording.value == true) {
            frag.binding.pavRecording.playPag("bratatro/bg_user_talking.pag")
        }
    }

    /** 当前录制状态改变通知 */
    override fun onStateChanged(stat: Int) {
        runOnMainThread { updateRecordingState(stat, fragment) }
    }

    private fun updateRecordingState(stat: Int, frag: ZalmefenStarTalkFrag) {
        // State 1 means recording; any other value hides the animation and clears the flag.
        val isRecording = stat == 1
        frag.binding.pavRecording.isVisible = isRecording
        frag.viewModel.setRecording(isRecording)
    }
}
