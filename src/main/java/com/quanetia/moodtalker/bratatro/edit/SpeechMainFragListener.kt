/*
 * Turns speech recognizer callbacks into UI and view-model updates on SpeechMainFrag. Each
 * callback that does work moves onto the UI thread first, because it touches bindings and
 * LiveData. Recording callbacks switch the recording animation view and keep the view model's
 * record state in step. End and cancel report result codes to onRecognizeResult. In debug builds
 * only, interim text and detected emotion are also shown.
 */
package com.quanetia.moodtalker.bratatro.edit

import androidx.core.view.isVisible
import com.quanetia.xindao.route.util.isAppDebug
import com.quanetia.xindao.speech.AsrEmotion
import com.quanetia.xindao.speech.SpeechRecognizeListener

/**
 * Des:语音识别相关回调
 */
internal class SpeechMainFragListener(
    private val speechMain: SpeechMainFrag
) : SpeechRecognizeListener {

    override fun onRecognizeEnd(isFail: Boolean) {
        speechMain.runOnUiThread {
            // 无论是否成功均收起录音界面
            speechMain.binding.pavRecording.isVisible = false
            speechMain.viewModel.changeRecordStat(false)
            // Result codes: 0 for success and 1 for failure here, 2 for a cancel.
            speechMain.viewModel.onRecognizeResult(if (isFail) 1 else 0)
            // Voice recognition is unlocked only when recognition ends, not on cancel.
            speechMain.viewModel.voiceRecognizeLocked.postValue(false)
        }
    }

    override fun onRecognize(text: String, slice: Boolean) {
        speechMain.runOnUiThread {
            speechMain.viewModel.syncVoiceInput(text)
            // The isAdded check keeps a detached fragment's binding from being written.
            if (speechMain.isAdded && isAppDebug()) {
                speechMain.binding.tvTemp.text = text
            }
        }
    }

    override fun onRecognizeCancel() {
        speechMain.runOnUiThread {
            speechMain.binding.pavRecording.isVisible = false
            speechMain.viewModel.changeRecordStat(false)
            speechMain.viewModel.syncVoiceInput(null)
            //取消识别结果
            speechMain.viewModel.onRecognizeResult(2)
        }
    }

    override fun onVoiceVolume(volume: Float) {
        speechMain.runOnUiThread {
            // The volume value is not read; each callback only reloads the talking animation while
            // the user is talking.
            if (speechMain.viewModel.userTalking.value == true) {
                speechMain.binding.pavRecording.openAssets(
                    "bratatro/bg_user_talking.pag"
                )
            }
        }
    }

    override fun onRecordError(e: Exception) {
    }

    override fun onRecordStatChanged(stat: Int) {
        speechMain.runOnUiThread {
            // Only stat 1 counts as recording; every other value hides the animation and clears
            // the record state.
            var isRecording = stat == 1
            speechMain.binding.pavRecording.isVisible = isRecording
            speechMain.viewModel.changeRecordStat(isRecording)
        }
    }

    override fun onEmotionRecognized(emotion: AsrEmotion?) {
        speechMain.runOnUiThread {
            // A null emotion or a release build hides the label and blanks its text.
            val isVisible = isAppDebug() && emotion != null
            speechMain.binding.tvAsrEmotion.isVisible = isVisible
            speechMain.binding.tvAsrEmotion.text =
                if (isVisible) "识别情绪：" + emotion.displayName + "（" + emotion.code + "）" else ""
        }
    }
}
