/*
 * Declares a speech-recognition client contract; its Listener callbacks report session open,
 * results, closure, errors and failed file retries.
 */
package com.quanetia.xindao.speech

import java.io.File

interface RealtimeAsrClient {
    interface Listener {
        fun onOpen()
        fun onResult(result: RealtimeAsrResult)
        fun onClosed()
        fun onError(t: Throwable)
        fun onRetryFailed(t: Throwable)
    }

    fun initConfig(apiKey: String, workspaceId: String)
    fun startSession()
    /**
     * Has an empty default, so implementers may leave it unoverridden.
     */
    fun prepareStopSession() {}
    fun stopSession()
    fun retryWithFile(file: File)
    fun sendAudioData(data: ByteArray, length: Int): Boolean
}
