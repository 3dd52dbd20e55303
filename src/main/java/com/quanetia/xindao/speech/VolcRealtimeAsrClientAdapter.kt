/*
 * Adapts a VolcAsrClient to the RealtimeAsrClient interface. Session calls pass straight to the
 * delegate, and the delegate's callbacks go on to the listener. Each text message is parsed into
 * RealtimeAsrResult objects whose sentence ids are keyed on utterance start time, so later updates
 * of one utterance reuse its id. The id map and counter are reset on open, on session start and on
 * file retry, and reset and parsing are synchronized on the instance. Credentials reach the
 * delegate only through initVolcConfig.
 */
package com.quanetia.xindao.speech

import org.json.JSONObject
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * @Desc Volcengine ASR realtime client adapter.
 */
class VolcRealtimeAsrClientAdapter(
    private val listener: RealtimeAsrClient.Listener,
    serverUrl: String? = null,
) : RealtimeAsrClient {

    private companion object {
        const val JWT_ACCESS_TOKEN_PREFIX = "Jwt; "
        const val UNKNOWN_START_TIME = Long.MIN_VALUE
        const val VOLC_SUCCESS_CODE = 20000000

        /**
         * Example: "abc" becomes "Jwt; abc", " jwt; abc " is only trimmed since the prefix check
         * ignores case, and a blank token comes back empty.
         */
        fun normalizeAccessToken(accessToken: String): String {
            val trimmed = accessToken.trim()
            if (trimmed.isEmpty() || trimmed.startsWith(JWT_ACCESS_TOKEN_PREFIX, ignoreCase = true)) {
                return trimmed
            }
            return JWT_ACCESS_TOKEN_PREFIX + trimmed
        }
    }

    /**
     * Maps an utterance start time to the sentence id given out the first time that start time was
     * seen.
     */
    private val sentenceIds = LinkedHashMap<Long, Int>()
    private val nextSentenceId = AtomicInteger(1)

    private val delegate = VolcAsrClient(object : VolcAsrClient.AsrListener {
        override fun onOpen() {
            resetSentenceState()
            listener.onOpen()
        }

        override fun onMessage(text: String) {
            parseResult(text)
        }

        override fun onClosed() {
            listener.onClosed()
        }

        override fun onError(t: Throwable) {
            listener.onError(t)
        }

        override fun onRetryFailed(t: Throwable) {
            listener.onRetryFailed(t)
        }
    }, serverUrl)

    override fun initConfig(apiKey: String, workspaceId: String) {
    }

    fun initVolcConfig(appId: String, accessToken: String, resourceId: String) {
        delegate.initConfig(
            appId,
            normalizeAccessToken(accessToken),
            resourceId,
        )
    }

    override fun startSession() {
        resetSentenceState()
        delegate.startSession()
    }

    override fun sendAudioData(data: ByteArray, length: Int): Boolean {
        return delegate.sendAudioData(data, length)
    }

    override fun prepareStopSession() {
        delegate.prepareStopSession()
    }

    override fun stopSession() {
        delegate.stopSession()
    }

    override fun retryWithFile(file: File) {
        resetSentenceState()
        delegate.retryWithFile(file)
    }

    @Synchronized
    private fun resetSentenceState() {
        sentenceIds.clear()
        nextSentenceId.set(1)
    }

    @Synchronized
    private fun parseResult(payload: String) {
        runCatching {
            val root = JSONObject(payload)
            // A payload with no code counts as success, and any other code becomes an error with
            // no results emitted.
            val code = root.optInt("code", VOLC_SUCCESS_CODE)
            if (code != VOLC_SUCCESS_CODE) {
                listener.onError(IllegalStateException("Volc ASR error: code=$code"))
                return
            }

            val result = root.optJSONObject("result") ?: return
            val utterances = result.optJSONArray("utterances")
            // With no utterances, non-blank full text is reported as sentence 1 and never marked
            // definite.
            if (utterances == null || utterances.length() == 0) {
                val text = result.optString("text")
                if (text.isNotBlank()) {
                    listener.onResult(RealtimeAsrResult(1, text, false))
                }
                return
            }

            val length = utterances.length()
            for (i in 0 until length) {
                val utterance = utterances.optJSONObject(i) ?: continue
                val text = utterance.optString("text")
                if (text.isBlank()) {
                    continue
                }
                // Utterances without a start time get a distinct key per position
                val sentenceId = sentenceIds.getOrPut(
                    utterance.optLong("start_time", UNKNOWN_START_TIME + i)
                ) {
                    // Example: start times 0 and 900 get ids 1 and 2, and a later message with
                    // start_time 0 reuses id 1 while its text or definite flag may change.
                    nextSentenceId.getAndIncrement()
                }
                listener.onResult(
                    RealtimeAsrResult(
                        sentenceId,
                        text,
                        utterance.optBoolean("definite", false)
                    )
                )
            }
        }.onFailure {
            // Malformed JSON, or an exception thrown from a listener callback inside the block, is
            // reported here wrapped in an IllegalArgumentException.
            listener.onError(IllegalArgumentException("Invalid Volc ASR response", it))
        }
    }
}
