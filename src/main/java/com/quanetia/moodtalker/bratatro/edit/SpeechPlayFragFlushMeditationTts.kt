/*
 * Submits each meditation TTS item to ttsManager in list order with the shared player listener,
 * then optionally logs and stops the session.
 */
package com.quanetia.moodtalker.bratatro.edit

import timber.log.Timber
/**
 * Flush meditation TTS items to TTS manager
 */
internal suspend fun SpeechPlayFrag.flushMeditationTts(texts: List<SpeechPlayFrag.PlayItem.Tts>, doneQues: String?) {
    for (tts in texts) {
        ttsManager.startTtsAndPlay(
            tts.ticket,
            tts.parameters,
            tts.id,
            tts.text,
            ttsPlayerListener
        )
    }
    
    // A null doneQues leaves the session open; otherwise it is stopped only after every item above
    // was submitted.
    if (doneQues != null) {
        val msg = "Flushing meditation Done: stopSession, evQues=$doneQues"
        Timber.tag("").d(msg)
        if (com.quanetia.util.logger.isFileLoggingEnabled()) com.quanetia.util.logger.fileLogger?.writeLog(msg)
        ttsManager.stopSession()
    }
}
