/*
 * Receives recognition text, volume, recording state, errors, end and cancel events; the emotion
 * callback does nothing by default.
 */
package com.quanetia.xindao.speech

interface SpeechRecognizeListener {
    fun onRecognize(text: String, slice: Boolean)
    fun onVoiceVolume(volume: Float)
    fun onRecordStatChanged(stat: Int)
    fun onRecordError(e: Exception)
    fun onRecognizeEnd(isFail: Boolean)
    fun onRecognizeCancel()
    fun onEmotionRecognized(emotion: AsrEmotion?) {}
}
