/*
 * Runs one recognition session at a time. initConfig builds the client from the first usable token
 * and notes its expiry. start opens a session, and the client's onOpen starts the recorder, whose
 * chunks go to the client and whose loudness goes to the listener. Results are merged per sentence
 * id, and onClosed reports the end. The session counter and the active flag keep callbacks from an
 * older or cancelled session away from the listener. When the live session fails its retries, the
 * recorded PCM file is replayed once.
 */
package com.quanetia.xindao.speech

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.entity.speech.AliyunVoiceToken
import com.quanetia.xindao.entity.speech.BytedanceVoiceToken
import com.quanetia.xindao.route.router.IBrataTroRouter
import java.io.File
import kotlin.math.sqrt

typealias RecognizeCallback = SpeechRecognizeListener

/**
 * Glue between the recorder and the realtime ASR client: the client is picked from the voice tokens
 * (Qwen when its token is there, as AsrModel.DEFAULT says, else Volc), audio is recorded once the
 * session is open, and the sentences that come back are joined and handed to the listener.
 * The servers' addresses are a setting (prefs "asr_setting": "aliyun_url", "volc_url"); unset, the clouds'.
 */
class AsrManager(private val activity: Activity) {

    var recognizeListener: SpeechRecognizeListener? = null
        @JvmName("updateRecognizeListener") set

    private val mainHandler = Handler(Looper.getMainLooper())
    private val recordFile = File(activity.cacheDir, "asr_record.pcm")
    /**
     * Keyed by sentence id and sorted, so the joined text follows sentence order whatever order
     * the results arrive in.
     */
    private val sentences = sortedMapOf<Int, String>()
    private var client: RealtimeAsrClient? = null
    private var recorder: AudioRecorder? = null
    private var expireAt = 0L
    private var refreshing = false
    /**
     * start and cancel both bump this. Recorder and onOpen callbacks capture it and do nothing
     * once it has moved on.
     */
    @Volatile private var session = 0
    @Volatile private var active = false
    /**
     * Set while the recorded file is being replayed. It limits replay to once per session and
     * stops onOpen from starting the recorder again.
     */
    @Volatile private var retried = false

    private val refreshTask = Runnable { refreshToken() }

    fun setRecognizeListener(listener: SpeechRecognizeListener?) {
        recognizeListener = listener
    }

    fun initConfig(aliyun: AliyunVoiceToken?, byteDance: BytedanceVoiceToken?) {
        val prefs = activity.getSharedPreferences(SETTING, Context.MODE_PRIVATE)
        client = when {
            // Qwen wins when both tokens are usable. A blank key or app id counts as absent, and
            // with neither token usable the client becomes null.
            aliyun != null && aliyun.apiKey.isNotBlank() -> AliyunQwenAudioAsrClient(clientListener, prefs.getString("aliyun_url", null)).apply {
                initConfig(aliyun.apiKey, "")
                expireAt = aliyun.expireAtMillis() ?: 0L
            }
            byteDance != null && byteDance.appId.isNotBlank() -> VolcRealtimeAsrClientAdapter(clientListener, prefs.getString("volc_url", null)).apply {
                initVolcConfig(byteDance.appId, byteDance.accessToken, byteDance.resourceId)
                expireAt = byteDance.expireAtMillis() ?: 0L
            }
            else -> null
        }
        // A refresh ends in this method, so the next refresh is scheduled from the new expiry.
        if (refreshing) scheduleRefresh()
    }

    fun start() {
        // Without a client, the listener hears an empty end at once.
        val asr = client ?: return recognizeListener?.onRecognizeEnd(true) ?: Unit
        session++
        active = true
        retried = false
        synchronized(sentences) { sentences.clear() }
        // Old audio is removed, so a replay sends only this session's recording.
        recordFile.delete()
        asr.startSession()
    }

    fun stop() {
        // stop leaves active true so that onClosed still delivers the end.
        if (!active) return
        stopRecorder()
        client?.prepareStopSession()
        client?.stopSession()
    }

    fun cancel() {
        if (!active) return
        // active is cleared first, so results or a close that arrive later are dropped, and
        // onRecognizeCancel takes the place of onRecognizeEnd.
        active = false
        session++
        stopRecorder()
        client?.stopSession()
        recognizeListener?.onRecognizeCancel()
    }

    /** While resumed, the voice tokens are fetched again when they run out and the client is set up anew. */
    fun resumeTokenRefresh() {
        refreshing = true
        scheduleRefresh()
    }

    fun releaseTokenRefresh() {
        refreshing = false
        mainHandler.removeCallbacks(refreshTask)
    }

    private fun scheduleRefresh() {
        mainHandler.removeCallbacks(refreshTask)
        // For example, an expiry ten minutes away refreshes after nine minutes, and one less than
        // a minute away refreshes at once. An unknown expiry of 0 schedules nothing.
        if (expireAt > 0) mainHandler.postDelayed(refreshTask, (expireAt - System.currentTimeMillis() - REFRESH_AHEAD_MS).coerceAtLeast(0))
    }

    private fun refreshToken() {
        val router = ARouter.getInstance().build("/bratatro/router").navigation() as IBrataTroRouter?
        router?.refreshVoiceTokenConfig { initConfig(it.aliyunVoiceTokenVO, it.byteDanceVoiceTokenVO) }
    }

    private fun startRecorder() {
        val id = session
        // Chunks from a recorder of an earlier session fail the id check and are dropped.
        recorder = AudioRecorder(recordFile, { data, length ->
            if (id == session) {
                client?.sendAudioData(data, length)
                recognizeListener?.onVoiceVolume(volumeOf(data, length))
            }
        }, { e -> if (id == session) recognizeListener?.onRecordError(e) }).also {
            if (it.start()) recognizeListener?.onRecordStatChanged(1)
            else recognizeListener?.onRecordError(IllegalStateException("AudioRecord start failed"))
        }
    }

    private fun stopRecorder(): Boolean {
        val rec = recorder ?: return false
        recorder = null
        rec.stop()
        recognizeListener?.onRecordStatChanged(0)
        return true
    }

    private val clientListener = object : RealtimeAsrClient.Listener {
        override fun onOpen() {
            // A replayed file brings its own audio; only a live session records.
            val id = session
            // The id and active are checked again on the main thread, because cancel or a new
            // start may run before the post does.
            if (!retried) mainHandler.post { if (id == session && active) startRecorder() }
        }

        override fun onResult(result: RealtimeAsrResult) {
            if (!active) return
            val text = synchronized(sentences) {
                // A later result for the same sentence replaces its partial text. For example, {0:
                // "hi ", 1: "there"} gives "hi there".
                sentences[result.sentenceId] = result.text
                sentences.values.joinToString("")
            }
            recognizeListener?.onRecognize(text, !result.isFinal)
            result.emotion?.let { recognizeListener?.onEmotionRecognized(it) }
        }

        override fun onClosed() {
            if (!active) return
            active = false
            stopRecorder()
            // Also true when no sentence came at all, since all over no values is true.
            val empty = synchronized(sentences) { sentences.values.all { it.isBlank() } }
            recognizeListener?.onRecognizeEnd(empty)
        }

        override fun onError(t: Throwable) {
            recognizeListener?.onRecordError(t as? Exception ?: Exception(t))
        }

        override fun onRetryFailed(t: Throwable) {
            if (!active) return
            stopRecorder()
            // The live session is given up: what was recorded is sent once more from the file.
            if (!retried && recordFile.length() > 0) {
                // Replays at most once per session, and only when something was recorded;
                // otherwise the session ends as empty.
                retried = true
                client?.retryWithFile(recordFile)
            } else {
                active = false
                recognizeListener?.onRecognizeEnd(true)
            }
        }
    }

    companion object {
        const val SETTING = "asr_setting"
        private const val REFRESH_AHEAD_MS = 60_000L

        /** The RMS of the 16-bit little-endian samples, 0..1. */
        fun volumeOf(data: ByteArray, length: Int): Float {
            // An odd trailing byte is ignored.
            val samples = length / 2
            if (samples == 0) return 0f
            var sum = 0.0
            for (i in 0 until samples) {
                // The low byte is read unsigned and the high byte signed. For example, 0x00,0x80
                // gives -32768 and 0xFF,0x7F gives 32767.
                val s = (data[2 * i].toInt() and 0xFF) or (data[2 * i + 1].toInt() shl 8)
                sum += s.toDouble() * s
            }
            // Dividing by 32768 makes a full-scale signal come out near 1, while silence gives 0.
            return (sqrt(sum / samples) / 32768.0).toFloat()
        }
    }
}
