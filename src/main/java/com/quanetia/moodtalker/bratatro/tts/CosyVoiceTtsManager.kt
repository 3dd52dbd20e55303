/*
 * Streams text-to-speech by keeping one websocket synthesis session and one PCM player, sending
 * text out over the socket and feeding the returned audio into the player. startTtsAndPlay and
 * stopSession switch to a single-thread dispatcher, so their session-state changes run one at a
 * time; pausePlay, resumePlay, isPlaying and hasActiveSession run on the caller's thread and only
 * touch volatile fields. A call to startTtsAndPlay first resets state when the sessionId changes.
 * It then reuses or rebuilds the player by sample rate, and finally either sends text on the
 * running session, queues it while a start is in progress, or opens a session and flushes the
 * queue. Websocket callbacks write audio to the player and an optional dump file, and tear
 * everything down on failure. stopSession asks the server to finish, waits a bounded time, then
 * disconnects.
 */
package com.quanetia.moodtalker.bratatro.tts

import android.content.Context
import android.os.SystemClock
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import logging.AppLogger

class CosyVoiceTtsManager {

    companion object {
        private const val TAG = "CosyVoiceTtsManager"
        private const val DEFAULT_WS_URL = "wss://dashscope.aliyuncs.com/api-ws/v1/inference"
        private const val DEFAULT_COMPLETE_WAITING_MS = 15000L

        @Volatile
        private var INSTANCE: CosyVoiceTtsManager? = null

        /**
         * Lazy singleton with double-checked locking; the volatile INSTANCE lets other threads see
         * the published object without taking the lock.
         */
        val instance: CosyVoiceTtsManager
            get() = INSTANCE ?: synchronized(this) {
                INSTANCE ?: CosyVoiceTtsManager().also { INSTANCE = it }
            }
    }

    /**
     * Every block run with this dispatcher executes on one thread, so fields changed by
     * startTtsAndPlay, stopSession and stop only interleave at suspension points.
     */
    private val ttsDispatcher = Executors.newSingleThreadExecutor { r ->
        Thread(r, TAG)
    }.asCoroutineDispatcher()

    @Volatile private var ttsPlayer: CosyVoiceTtsPlayer? = null
    @Volatile private var wsClient: CosyVoiceWsClient? = null
    /**
     * True only after startSynthesis succeeded; sessionStarting covers the window while
     * startNativeSession is connecting.
     */
    @Volatile private var sessionStarted = false
    @Volatile private var sessionStarting = false
    /**
     * Compared with each incoming sessionId to decide whether the call starts a new session.
     */
    @Volatile private var activeSessionId: String? = null
    /**
     * Outlives a player rebuild within a session so the new player can start paused; closeSession
     * clears it.
     */
    @Volatile private var isPaused = false

    /**
     * Texts that arrive while a session is starting; they are sent in arrival order once the start
     * finishes.
     */
    private val pendingTexts = mutableListOf<String>()
    /**
     * Both timestamps come from elapsedRealtime and are used for first-audio latency; zero means
     * not yet recorded, and both reset only on a new session.
     */
    private var synthesisStartTime = 0L
    private var firstAudioTime = 0L

    /**
     * The dump stream is opened lazily on the first audio chunk after enabling, not here.
     */
    private var audioDumpEnabled = false
    private var audioDumpDir: File? = null
    private var audioDumpStream: FileOutputStream? = null

    /**
     * Overwritten from each ticket's complete_waiting_ms and read by stopSession.
     */
    @Volatile private var completeWaitingMs = DEFAULT_COMPLETE_WAITING_MS

    fun init(debug: Boolean = false, dumpDir: String? = null, context: Context? = null) {
        val msg = "$TAG init, debug=$debug, dumpDir=$dumpDir"
        AppLogger.tag("").d(msg)
        if (isFileLoggingEnabled()) getFileLogger()?.writeLog(msg)
        // An explicit dumpDir wins over the context cache dir; with neither, dumpAudioData logs
        // and skips every chunk.
        audioDumpDir = when {
            dumpDir != null -> File(dumpDir)
            context != null -> File(context.cacheDir, "tts_dump")
            else -> null
        }
        audioDumpDir?.let { dir ->
            if (!dir.exists()) dir.mkdirs()
            val dirMsg = "$TAG audio dump dir: ${dir.absolutePath}"
            AppLogger.tag("").d(dirMsg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(dirMsg)
        }
    }

    fun setAudioDumpEnabled(enabled: Boolean) {
        val msg = "$TAG setAudioDumpEnabled: $enabled"
        AppLogger.tag("").d(msg)
        if (isFileLoggingEnabled()) getFileLogger()?.writeLog(msg)
        audioDumpEnabled = enabled
        // Closing here means a later re-enable opens a fresh file instead of appending to the old
        // one.
        if (!enabled) {
            closeDumpStream()
        }
    }

    suspend fun startTtsAndPlay(
        ticket: String,
        parameters: String,
        sessionId: String,
        text: String,
        listener: CosyVoiceTtsPlayer.TtsPlayerListener?,
        ignorePause: Boolean = false
    ) = withContext(ttsDispatcher) {
        // For example, the first call with "a" after a stop sees activeSessionId null, so
        // isNewSession is true.
        val isNewSession = activeSessionId != sessionId
        val startMsg = "$TAG startTtsAndPlay, thread=${Thread.currentThread().name}, sessionId=$sessionId, isNewSession=$isNewSession, sessionStarted=$sessionStarted, ignorePause=$ignorePause, text=${text.take(50)}..."
        AppLogger.tag("").d(startMsg)
        if (isFileLoggingEnabled()) getFileLogger()?.writeLog(startMsg)

        if (isNewSession) {
            // Drops the old socket without a graceful stop and also clears isPaused, so a pause
            // from a previous session does not carry over.
            closeSession()
            synthesisStartTime = 0L
            firstAudioTime = 0L
            pendingTexts.clear()
        }
        activeSessionId = sessionId

        // 接入时解析 parameters JSON 中的 sample_rate
        val sampleRate = parseSampleRate(parameters)
        val sampleRateMsg = "$TAG sampleRate from parameters: $sampleRate"
        AppLogger.tag("").d(sampleRateMsg)
        if (isFileLoggingEnabled()) getFileLogger()?.writeLog(sampleRateMsg)

        // 采样率变化时重建播放器
        if (!isNewSession && ttsPlayer != null && ttsPlayer?.currentSampleRate == sampleRate) {
            val reuseMsg = "$TAG reuse player, sampleRate=${ttsPlayer?.currentSampleRate}"
            AppLogger.tag("").d(reuseMsg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(reuseMsg)
            ttsPlayer?.listener = listener
        } else {
            ttsPlayer?.let {
                val rebuildMsg = "$TAG rebuild player, oldSampleRate=${it.currentSampleRate}, newSampleRate=$sampleRate"
                AppLogger.tag("").d(rebuildMsg)
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog(rebuildMsg)
                it.release()
            }
            // The player is initialised and started before being published in ttsPlayer, so
            // onAudioData never writes into an unstarted player.
            val player = CosyVoiceTtsPlayer(sampleRate).apply {
                this.listener = listener
            }
            val initMsg = "$TAG init player, sampleRate=$sampleRate"
            AppLogger.tag("").d(initMsg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(initMsg)
            player.init()
            AppLogger.tag("").d("$TAG start player")
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog("$TAG start player")
            player.start()
            ttsPlayer = player
            // 播放器重建后，如果之前处于暂停状态且本次不忽略暂停，应用暂停
            if (isPaused && !ignorePause) {
                val pauseMsg = "$TAG player created while paused, applying pausePlay"
                AppLogger.tag("").d(pauseMsg)
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog(pauseMsg)
                ttsPlayer?.pausePlay()
            }
        }

        // A running session only needs the new text pushed onto the existing socket.
        if (sessionStarted) {
            sendText(text)
            return@withContext Unit
        }

        // Reached when this call runs while an earlier startNativeSession is suspended on the same
        // dispatcher; the text waits in pendingTexts.
        if (sessionStarting) {
            val queueMsg = "$TAG session starting, queue text: ${text.take(30)}..."
            AppLogger.tag("").d(queueMsg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(queueMsg)
            return@withContext pendingTexts.add(text)
        }

        // Raising the flag before connecting makes overlapping calls queue instead of opening a
        // second connection; it is lowered whatever the outcome, since startNativeSession catches
        // its own exceptions.
        sessionStarting = true
        startNativeSession(ticket, parameters, sessionId, text)
        sessionStarting = false

        // If the start failed, wsClient is null, so sendText sends nothing and the queued texts
        // are simply cleared.
        if (pendingTexts.isNotEmpty()) {
            val flushMsg = "$TAG flush pending texts: ${pendingTexts.size}"
            AppLogger.tag("").d(flushMsg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(flushMsg)
            pendingTexts.forEach { sendText(it) }
            pendingTexts.clear()
        }
    }

    suspend fun stopSession() {
        withContext(ttsDispatcher) {
            // Nothing to stop: the player and the pause state are left as they are.
            if (!sessionStarted && !sessionStarting) {
                AppLogger.tag("").d("$TAG stopSession: no active session")
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog("$TAG stopSession: no active session")
                return@withContext
            }
            // Aborts a connection attempt in progress; the player is kept, and the suspended start
            // then finds its client gone.
            if (sessionStarting && !sessionStarted) {
                AppLogger.tag("").d("$TAG stopSession: session starting, abort")
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog("$TAG stopSession: session starting, abort")
                wsClient?.disconnect()
                wsClient = null
                sessionStarting = false
                pendingTexts.clear()
                activeSessionId = null
                return@withContext
            }

            // Graceful path: request end of synthesis, then wait for the server's completion
            // before closing.
            try {
                AppLogger.tag("").d("$TAG sendStopSynthesis")
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog("$TAG sendStopSynthesis")
                wsClient?.sendStopSynthesis()
                // 等待服务端完成合成，超时则强制释放
                val completed = wsClient?.awaitCompleted(completeWaitingMs) == true
                // A null client or a timeout both count as not completed; teardown goes ahead
                // either way.
                if (!completed) {
                    val timeoutMsg = "$TAG stopSession: awaitCompleted timeout ($completeWaitingMs ms), force release"
                    AppLogger.tag("").d(timeoutMsg)
                    if (isFileLoggingEnabled()) getFileLogger()?.writeLog(timeoutMsg)
                }
            } catch (e: Exception) {
                val errMsg = "$TAG stopSession error: ${e.message}"
                AppLogger.tag("").d(errMsg)
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog(errMsg)
            } finally {
                // Runs after success, timeout or exception. Unlike stop(), the player is not
                // released here, only told that no further data will come.
                wsClient?.disconnect()
                wsClient = null
                sessionStarted = false
                sessionStarting = false
                pendingTexts.clear()
                activeSessionId = null
                closeDumpStream()
                // 通知播放器不会再有新数据
                ttsPlayer?.signalEnd()
            }
        }
    }

    /**
     * A session that is still connecting reports false.
     */
    fun hasActiveSession(): Boolean = sessionStarted

    fun pausePlay() {
        AppLogger.tag("").d("$TAG pausePlay")
        if (isFileLoggingEnabled()) getFileLogger()?.writeLog("$TAG pausePlay")
        // Remembered so that a player rebuilt later in the same session is paused on creation.
        isPaused = true
        ttsPlayer?.pausePlay()
    }

    fun resumePlay() {
        AppLogger.tag("").d("$TAG resumePlay")
        if (isFileLoggingEnabled()) getFileLogger()?.writeLog("$TAG resumePlay")
        isPaused = false
        ttsPlayer?.resumePlay()
    }

    /**
     * Queued on ttsDispatcher; returns before the session and player are released.
     */
    fun stop() {
        AppLogger.tag("").d("$TAG stop")
        if (isFileLoggingEnabled()) getFileLogger()?.writeLog("$TAG stop")
        // Uses a new scope not tied to the caller and queues behind any work already running on
        // the dispatcher; it disconnects without a graceful stop and then frees the player.
        CoroutineScope(ttsDispatcher).launch {
            closeSession()
            releasePlayer()
        }
    }

    fun release() {
        stop()
    }

    /**
     * False when no player exists.
     */
    fun isPlaying(): Boolean = ttsPlayer?.isPlaying() ?: false

    /**
     * A fresh listener is attached to each websocket client.
     */
    private fun createWsListener() = object : CosyVoiceWsClient.Listener {
        override fun onAudioData(data: ByteArray) {
            // Only the first non-empty chunk of a session sets the time; with synthesis started at
            // 1000 ms and audio at 1350 ms, the logged latency is 350 ms.
            if (firstAudioTime == 0L && data.isNotEmpty()) {
                firstAudioTime = SystemClock.elapsedRealtime()
                val statMsg = "$TAG TTS Stat: first audio data, synthesisToAudio=${firstAudioTime - synthesisStartTime}ms"
                AppLogger.tag("").d(statMsg)
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog(statMsg)
            }
            // The chunk is dumped before playback, and dump errors are swallowed, so playback
            // continues either way.
            if (audioDumpEnabled) {
                dumpAudioData(data)
            }
            ttsPlayer?.writeData(data)
        }

        // Tears down both the player and the session state, so the next startTtsAndPlay builds a
        // new player even for the same sessionId.
        override fun onFailure(error: String) {
            val failMsg = "$TAG onFailure: $error, releasing player"
            AppLogger.tag("").d(failMsg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(failMsg)
            releasePlayer()
            sessionStarted = false
            sessionStarting = false
            pendingTexts.clear()
            activeSessionId = null
            wsClient = null
        }
    }

    /**
     * Reads apikey, url and complete_waiting_ms from the ticket JSON, then connects, waits for the
     * connection, starts synthesis and sends the first text, in that order. Each failure releases
     * the player and leaves sessionStarted false.
     */
    private suspend fun startNativeSession(ticket: String, parameters: String, sessionId: String, text: String) {
        try {
            val json = JSONObject(ticket)
            val apiKey = json.optString("apikey")
            val wsUrl = json.optString("url", DEFAULT_WS_URL)
            completeWaitingMs = json.optLong("complete_waiting_ms", DEFAULT_COMPLETE_WAITING_MS)

            AppLogger.tag("").d("$TAG raw parameters: $parameters")
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog("$TAG raw parameters: $parameters")

            // optString yields an empty string when the key is absent, so a missing key and an
            // empty key are treated the same.
            if (apiKey.isEmpty()) {
                AppLogger.tag("").d("$TAG invalid ticket: missing apikey")
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog("$TAG invalid ticket: missing apikey")
                releasePlayer()
                return
            }

            // A fresh id is generated for every connection attempt.
            val uuid = UUID.randomUUID().toString()
            wsClient = CosyVoiceWsClient(wsUrl, apiKey, createWsListener())
            wsClient?.connect(uuid)

            val connected = wsClient?.awaitConnect() == true
            if (!connected) {
                AppLogger.tag("").d("$TAG WebSocket connect failed")
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog("$TAG WebSocket connect failed")
                wsClient?.disconnect()
                wsClient = null
                releasePlayer()
                return
            }

            val started = wsClient?.startSynthesis(parameters) == true
            if (!started) {
                AppLogger.tag("").d("$TAG StartSynthesis failed")
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog("$TAG StartSynthesis failed")
                wsClient?.disconnect()
                wsClient = null
                releasePlayer()
                return
            }

            // Only the first successful start after a session reset records the time.
            if (synthesisStartTime == 0L) {
                synthesisStartTime = SystemClock.elapsedRealtime()
                AppLogger.tag("").d("$TAG TTS Stat: synthesis started")
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog("$TAG TTS Stat: synthesis started")
            }
            // Set before the first send so later calls take the direct sendText path.
            sessionStarted = true

            sendText(text)
        } catch (e: Exception) {
            val errMsg = "$TAG startNativeSession error: ${e.message}"
            AppLogger.tag("").d(errMsg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(errMsg)
            e.printStackTrace()
            releasePlayer()
        }
    }

    /**
     * A null client sends nothing, and send errors are logged and dropped, so a text can be lost
     * without the caller knowing.
     */
    private fun sendText(text: String) {
        try {
            wsClient?.sendRunSynthesis(text)
        } catch (e: Exception) {
            val errMsg = "$TAG sendText error: ${e.message}"
            AppLogger.tag("").d(errMsg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(errMsg)
        }
    }

    /**
     * Resets session state and the dump file but leaves the player alone; callers release or
     * rebuild it separately.
     */
    private fun closeSession() {
        val closeMsg = "$TAG closeSession, sessionStarted=$sessionStarted, sessionStarting=$sessionStarting"
        AppLogger.tag("").d(closeMsg)
        if (isFileLoggingEnabled()) getFileLogger()?.writeLog(closeMsg)
        // The wsClient check also catches a client left over after a failed or aborted start.
        if (sessionStarted || sessionStarting || wsClient != null) {
            wsClient?.disconnect()
            wsClient = null
        }
        sessionStarted = false
        sessionStarting = false
        pendingTexts.clear()
        activeSessionId = null
        isPaused = false
        closeDumpStream()
    }

    private fun dumpAudioData(data: ByteArray) {
        try {
            // The first chunk after enabling opens a new .pcm file named with a second-resolution
            // timestamp; later chunks are appended as raw bytes.
            if (audioDumpStream == null) {
                val dir = audioDumpDir
                if (dir == null) {
                    AppLogger.tag("").d("$TAG dumpAudioData: dumpDir not set, skip")
                    if (isFileLoggingEnabled()) getFileLogger()?.writeLog("$TAG dumpAudioData: dumpDir not set, skip")
                    return
                }
                val timeStr = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                val file = File(dir, "tts_dump_$timeStr.pcm")
                audioDumpStream = FileOutputStream(file)
                val dumpMsg = "$TAG audio dump started: ${file.absolutePath}"
                AppLogger.tag("").d(dumpMsg)
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog(dumpMsg)
            }
            audioDumpStream?.write(data)
        } catch (e: Exception) {
            val errMsg = "$TAG dumpAudioData error: ${e.message}"
            AppLogger.tag("").d(errMsg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(errMsg)
        }
    }

    private fun closeDumpStream() {
        try {
            audioDumpStream?.flush()
            audioDumpStream?.close()
        } catch (e: Exception) {
            val errMsg = "$TAG closeDumpStream error: ${e.message}"
            AppLogger.tag("").d(errMsg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(errMsg)
        }
        // Cleared even if close threw, so the next dump opens a new file.
        audioDumpStream = null
    }

    private fun releasePlayer() {
        // Stops, then releases, then forgets the player; this does nothing when there is no
        // player.
        ttsPlayer?.stop()
        ttsPlayer?.release()
        ttsPlayer = null
    }

    /**
     * A JSON value such as "sample_rate": 16000 gives 16000; a missing, zero or negative value, or
     * unparseable JSON, falls back to 24000.
     */
    private fun parseSampleRate(parameters: String): Int {
        return try {
            val json = JSONObject(parameters)
            val sr = json.optInt("sample_rate", 0)
            if (sr > 0) sr else 24000
        } catch (e: Exception) {
            val errMsg = "$TAG parseSampleRate error: ${e.message}, use default"
            AppLogger.tag("").d(errMsg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(errMsg)
            24000
        }
    }
}
