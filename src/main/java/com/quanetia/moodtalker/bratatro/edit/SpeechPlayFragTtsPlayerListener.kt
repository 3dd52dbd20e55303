/*
 * Relays TTS player callbacks to the fragment by launching each one on the main thread in the
 * fragment's lifecycle scope. A start callback sets the shared playLock and keeps the question id
 * in sync. It records first-play latency once and pauses again if the user has paused. A
 * completion callback clears playLock and ends the AI talking state unless meditation is pending,
 * then advances the play list.
 */
package com.quanetia.moodtalker.bratatro.edit

import timber.log.Timber
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import com.quanetia.moodtalker.bratatro.tts.CosyVoiceTtsPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * TTS player listener for SpeechPlayFrag
 */
class SpeechPlayFragTtsPlayerListener(
    private val frag: SpeechPlayFrag
) : CosyVoiceTtsPlayer.TtsPlayerListener {

    override fun onTtsPlayStarted() {
        // Running on Main keeps the LiveData value reads and the fragment state changes on one
        // thread.
        frag.lifecycleScope.launch(Dispatchers.Main) {
            val msg = "onTtsPlayStarted, playLock=${frag.playLock.get()}"
            Timber.tag("").d(msg)
            if (com.quanetia.util.logger.isFileLoggingEnabled()) com.quanetia.util.logger.fileLogger?.writeLog(msg)
            frag.playLock.set(true)
            frag.pendingTtsQuestionId?.let { qid ->
                if (frag.viewModel.aiPreQuestion.value != qid) {
                    frag.viewModel.aiPreQuestion.postValue(qid)
                }
            }
            // Zero means no start time has been stored since the stats were reset, so latency is
            // logged once. For example, a first text at 1000 and a submit at 1200 with play at
            // 1800 give textToPlay=800ms and submitToPlay=600ms.
            if (frag.viewModel.ttsStatPlayStartTime == 0L) {
                frag.viewModel.ttsStatPlayStartTime = SystemClock.elapsedRealtime()
                val textToPlayMs = frag.viewModel.ttsStatPlayStartTime - frag.viewModel.ttsStatFirstTextTime
                val submitToPlayMs = frag.viewModel.ttsStatPlayStartTime - frag.viewModel.ttsStatSubmitTime
                val statMsg = "TTS Stat: play started, textToPlay=${textToPlayMs}ms, submitToPlay=${submitToPlayMs}ms"
                Timber.tag("").d(statMsg)
                if (com.quanetia.util.logger.isFileLoggingEnabled()) com.quanetia.util.logger.fileLogger?.writeLog(statMsg)
            }
            // Playback that begins while either pause flag is set is paused at once.
            if (frag.viewModel.opPause.value == true || frag.viewModel.pauseAudio.value == true) {
                Timber.tag("").d("onTtsPlayStarted: paused, pausePlay")
                if (com.quanetia.util.logger.isFileLoggingEnabled()) com.quanetia.util.logger.fileLogger?.writeLog("onTtsPlayStarted: paused, pausePlay")
                frag.ttsManager.pausePlay()
            }
            frag.viewModel.onAiTalking()
            frag.viewModel.onNewEggAction()
        }
    }

    override fun onTtsPlayComplete() {
        frag.lifecycleScope.launch(Dispatchers.Main) {
            val msg = "onTtsPlayComplete, listSize=${frag.playList.size}"
            Timber.tag("").d(msg)
            if (com.quanetia.util.logger.isFileLoggingEnabled()) com.quanetia.util.logger.fileLogger?.writeLog(msg)
            frag.playLock.set(false)
            if (!frag.meditationPending) {
                frag.viewModel.onAiTalkEnd()
            }
            frag.playNext()
        }
    }
}
