/*
 * Streams audio to the DashScope realtime speech recognition service over an OkHttp WebSocket and
 * reports results through RealtimeAsrClient.Listener. startSession or retryWithFile resets the
 * session and calls connect, which opens a socket tagged with a fresh generation number. The
 * socket listener sends run-task on open. On task-started, callers can push live audio through
 * sendAudioData, or a background thread streams a cached file. stopSession sends finish-task, and
 * task-finished ends in onClosed, while errors lead either to a delayed reconnect or to
 * onRetryFailed. State shared across OkHttp, main-looper and upload threads is guarded by
 * sessionLock; every callback checks its generation and socket identity, and isTerminalNotified
 * allows at most one terminal callback per session.
 */
package com.quanetia.xindao.speech

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.json.JSONObject
import timber.log.Timber
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Aliyun DashScope audio ASR client implementation.
 * When workspaceId is configured, it switches to the workspace-specific MAAS endpoint.
 */
class AliyunQwenAudioAsrClient(
    private val listener: RealtimeAsrClient.Listener,
    private val serverUrl: String? = null
) : RealtimeAsrClient {

    companion object {
        private const val TAG = "AliyunQwenAudioAsrClient"
        private const val DEFAULT_SERVER_URL = "wss://dashscope.aliyuncs.com/api-ws/v1/inference"
        private const val MODEL = "qwen-audio-3.0-asr-flash-streaming"
        /**
         * Reconnect delay grows linearly with the attempt number, so the first retry waits 1000 ms
         * and the second 2000 ms; a third failure ends the session instead.
         */
        private const val MAX_RETRY_COUNT = 2
        private const val RETRY_BASE_DELAY_MS = 1000L
        /**
         * The cached-file upload sends 6400 bytes every 200 ms, the same 32 bytes per millisecond
         * that the audio-sent log uses to estimate duration.
         */
        private const val FILE_CHUNK_SIZE = 6400
        private const val FILE_CHUNK_INTERVAL_MS = 200L
        private const val RESULT_TEXT_PREVIEW_LENGTH = 80
        private const val AUDIO_LOG_INTERVAL_CHUNKS = 25
    }

    /**
     * Immutable snapshot of credentials. A blank apiKey makes connect fail, a blank workspaceId
     * selects the default endpoint, and a blank vocabularyId leaves vocabulary_id out of run-task.
     */
    data class ClientConfig(
        val apiKey: String = "",
        val workspaceId: String = "",
        val vocabularyId: String = ""
    )

    /**
     * Reconnect runnables, onClosed and onRetryFailed are posted here. onOpen and onResult are
     * called directly on the OkHttp callback thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * sessionLock guards socket, generation, flag and retry transitions. configLock only
     * serializes the read-copy-write updates of clientConfig.
     */
    private val sessionLock = Any()
    private val configLock = Any()

     /**
      * Regenerated for every connection attempt and sent in both run-task and finish-task, so the
      * two messages always name the same task.
      */
     @Volatile
     private var taskId: String = ""
     /**
      * These timestamps are read only to compute the elapsed times written to the log.
      */
     private var connectStartedAtMs: Long = 0L
     private var taskStartedAtMs: Long = 0L

     /**
      * Volatile so connect can read the latest snapshot without taking configLock; writers replace
      * the whole object rather than mutating it.
      */
     @Volatile
     private var clientConfig: ClientConfig = ClientConfig()

    /**
     * Current socket, or null when none is attached. connect sets it only if its generation is
     * still current once the socket is created.
     */
    @Volatile
    private var webSocket: WebSocket? = null

    /**
     * One client shared by every connection attempt of this instance.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * isSocketOpen and isTaskStarted gate audio sending. isUserStopped means no further reconnect
     * should happen. isFinishTaskSent allows one finish-task per connection.
     * isTaskFinishedReceived turns the following close into a normal end. isTerminalNotified lets
     * only the first onClosed or onRetryFailed through.
     */
    private val isSocketOpen = AtomicBoolean(false)
    private val isTaskStarted = AtomicBoolean(false)
    private val isUserStopped = AtomicBoolean(false)
    private val isFinishTaskSent = AtomicBoolean(false)
    private val isTaskFinishedReceived = AtomicBoolean(false)
    private val isTerminalNotified = AtomicBoolean(false)
    /**
     * Incremented on each connect and session reset. Callbacks capture the value at creation, and
     * a mismatch marks them as belonging to a superseded socket.
     */
    private val connectionGeneration = AtomicInteger(0)
    /**
     * Per-session counters used only for logging; resetSessionMetrics clears them.
     */
    private val sentAudioBytes = AtomicLong(0L)
    private val sentAudioChunks = AtomicInteger(0)
    private val receivedResults = AtomicInteger(0)

    /**
     * Pending reconnect. A scheduled runnable runs only while it is still the value stored here,
     * so replacing or clearing this field cancels it even if it is already queued.
     */
    @Volatile
    private var reconnectRunnable: Runnable? = null
    /**
     * Counts consecutive reconnects. It is reset to zero on task-started and on a new session, so
     * the limit applies only to failures before a task starts.
     */
    private var retryCount: Int = 0

    /**
     * The message lambda is evaluated once and the same string goes to Timber and, when enabled,
     * to the file logger.
     */
    private fun log(message: () -> String) {
        val msg = message()
        Timber.tag(TAG).d(msg)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(msg)
        }
    }

    /**
     * Needs both checks: the generation rejects callbacks from sockets replaced by a later
     * connect, and identity rejects a socket that was created but never attached.
     */
    private fun isCurrentSocket(socket: WebSocket, generation: Int): Boolean {
        return generation == connectionGeneration.get() && webSocket === socket
    }

    /**
     * Shared state is cleared only if the socket is still current. The close frame with normal
     * code 1000 is sent to the given socket in every case, outside the lock.
     */
    private fun closeSocket(reason: String, socket: WebSocket? = webSocket, generation: Int = connectionGeneration.get()) {
        log { "$TAG, closeSocket: task=${shortTaskId()}, reason=$reason" }
        synchronized(sessionLock) {
            if (generation == connectionGeneration.get() && webSocket === socket) {
                isSocketOpen.set(false)
                isTaskStarted.set(false)
                webSocket = null
            }
        }
        socket?.close(1000, reason)
    }

     /**
      * The compare-and-set runs under sessionLock together with the generation check. A stale
      * generation, or an earlier onRetryFailed or onClosed, suppresses this call.
      */
     private fun notifyClosed(generation: Int) {
         val shouldNotify = synchronized(sessionLock) {
             generation == connectionGeneration.get() && isTerminalNotified.compareAndSet(false, true)
         }
         if (shouldNotify) {
             log { "$TAG, notifyClosed: task=${shortTaskId()}" }
             mainHandler.post {
                 listener.onClosed()
             }
         }
     }

     /**
      * Besides claiming the terminal slot, this sets isUserStopped and drops reconnectRunnable, so
      * a queued reconnect finds itself superseded and connect refuses to start.
      */
     private fun notifyRetryFailed(t: Throwable, generation: Int) {
         val shouldNotify = synchronized(sessionLock) {
             if (generation != connectionGeneration.get() || !isTerminalNotified.compareAndSet(false, true)) {
                 false
             } else {
                 isUserStopped.set(true)
                 reconnectRunnable = null
                 true
             }
         }
         if (shouldNotify) {
             log { "$TAG, notifyRetryFailed: task=${shortTaskId()}, error=$t" }
             mainHandler.post {
                 listener.onRetryFailed(t)
             }
         }
     }

     /**
      * The generation bump makes every callback from the old socket a no-op. Clearing
      * isUserStopped and isTerminalNotified is required before connect will open anything.
      * Cancelling the old socket and removing the queued reconnect happen after the lock is
      * released.
      */
     private fun resetForNewSession() {
         val oldSocket: WebSocket?
         val oldReconnect: Runnable?
         synchronized(sessionLock) {
             oldSocket = webSocket
             oldReconnect = reconnectRunnable
             reconnectRunnable = null
             connectionGeneration.incrementAndGet()
             webSocket = null
             isSocketOpen.set(false)
             isTaskStarted.set(false)
             isUserStopped.set(false)
             isFinishTaskSent.set(false)
             isTaskFinishedReceived.set(false)
             isTerminalNotified.set(false)
             retryCount = 0
         }
         // cancel() drops the old socket immediately without a closing handshake.
         oldReconnect?.let(mainHandler::removeCallbacks)
         oldSocket?.cancel()
    }

    /**
     * Runs without sessionLock, so it must follow resetForNewSession, after which no old callback
     * updates the counters.
     */
    private fun resetSessionMetrics() {
        sentAudioBytes.set(0L)
        sentAudioChunks.set(0)
        receivedResults.set(0)
        connectStartedAtMs = 0L
        taskStartedAtMs = 0L
    }

     /**
      * Trace: the first failure raises retryCount from 0 to 1 and posts a reconnect after 1000 ms.
      * The second raises it to 2 and waits 2000 ms. The third finds retryCount at MAX_RETRY_COUNT
      * and calls notifyRetryFailed. A stale generation or an already-notified session returns
      * without action.
      */
     private fun scheduleReconnect(cause: Throwable, generation: Int) {
         var retry = 0
         val exhausted: Boolean
         val scheduledReconnect: Runnable?
         synchronized(sessionLock) {
             // Returning from inside synchronized releases the lock; the failure belongs to an old
             // socket or an already-finished session.
             if (generation != connectionGeneration.get() || isTerminalNotified.get()) return
             exhausted = isUserStopped.get() || retryCount >= MAX_RETRY_COUNT
              if (exhausted) {
                  scheduledReconnect = null
              } else {
                  // Only one reconnect can be pending; an earlier one is removed from the handler
                  // before the new one replaces it.
                  reconnectRunnable?.let { mainHandler.removeCallbacks(it) }
                  retryCount++
                  retry = retryCount
                  // Declared lateinit so the runnable can compare itself with reconnectRunnable
                  // when it runs.
                  lateinit var reconnectTask: Runnable
                  reconnectTask = Runnable {
                      val finish: Boolean
                      val shouldReconnect: Boolean
                      synchronized(sessionLock) {
                          // Runs on the main looper; it does nothing if it was replaced, cancelled
                          // by stopSession or a reset, or if the session already ended.
                          if (reconnectRunnable !== reconnectTask || generation != connectionGeneration.get() || isTerminalNotified.get()) {
                              finish = false
                              shouldReconnect = false
                          } else {
                              reconnectRunnable = null
                              // A stop requested while the reconnect was waiting turns into a
                              // retry failure instead of a new connection.
                              finish = isUserStopped.get()
                              shouldReconnect = !finish
                          }
                      }
                      when {
                          finish -> notifyRetryFailed(cause, generation)
                          // connect is called without a file, which is why cached-file sessions
                          // report failure instead of reconnecting.
                          shouldReconnect -> connect()
                      }
                  }
                  reconnectRunnable = reconnectTask
                  scheduledReconnect = reconnectTask
              }
          }
          if (exhausted) {
              notifyRetryFailed(cause, generation)
              return
          }
          val delay = RETRY_BASE_DELAY_MS * retry
          log {
              "$TAG, reconnect scheduled: previousTask=${shortTaskId()}, retry=$retry/$MAX_RETRY_COUNT, delayMs=$delay, cause=$cause"
          }
          // postDelayed returns false when the main looper is exiting. In that case the runnable
          // is unregistered and the session fails, so it is never left waiting on a reconnect that
          // cannot run.
          if (scheduledReconnect == null || mainHandler.postDelayed(scheduledReconnect, delay)) return
          synchronized(sessionLock) {
              if (reconnectRunnable === scheduledReconnect) {
                  reconnectRunnable = null
              }
          }
          notifyRetryFailed(cause, generation)
      }

    /**
     * Both values are trimmed and the existing vocabularyId is kept. A change takes effect on the
     * next connect, because each socket listener captured its config when it was created.
     */
    override fun initConfig(apiKey: String, workspaceId: String) {
        val config = synchronized(configLock) {
            clientConfig.copy(
                apiKey = apiKey.trim(),
                workspaceId = workspaceId.trim()
            ).also {
                clientConfig = it
            }
        }
        log {
            "$TAG, config updated: apiKeyConfigured=${config.apiKey.isNotBlank()}, workspaceId=${config.workspaceId.ifBlank { "<default>" }}, endpoint=${buildServerUrl(config.workspaceId)}"
        }
    }

    /**
     * Null or blank clears the vocabulary, so the next run-task omits vocabulary_id.
     */
    fun setVocabularyId(vocabularyId: String?) {
        val config = synchronized(configLock) {
            clientConfig.copy(vocabularyId = vocabularyId?.trim().orEmpty()).also {
                clientConfig = it
            }
        }
        log {
            "$TAG, vocabulary updated: configured=${config.vocabularyId.isNotBlank()}, vocabularyId=${config.vocabularyId.ifBlank { "<none>" }}"
        }
    }

    /**
     * Replaces all three values at once, so a reader never sees a new key mixed with an old
     * workspace.
     */
    fun updateConfig(apiKey: String, workspaceId: String, vocabularyId: String?) {
        val config = ClientConfig(
            apiKey = apiKey.trim(),
            workspaceId = workspaceId.trim(),
            vocabularyId = vocabularyId?.trim().orEmpty()
        )
        synchronized(configLock) {
            clientConfig = config
        }
        log {
            "$TAG, runtime config replaced: apiKeyConfigured=${config.apiKey.isNotBlank()}, workspaceId=${config.workspaceId.ifBlank { "<default>" }}, vocabularyConfigured=${config.vocabularyId.isNotBlank()}"
        }
    }

     /**
      * Reads clientConfig once, so the URL, the headers and the run-task vocabulary of this
      * attempt all come from the same snapshot.
      */
     private fun connect(pendingFile: File? = null) {
         val currentConfig = clientConfig
         if (currentConfig.apiKey.isBlank()) {
             log { "$TAG, connect aborted: API Key is empty" }
             // The failure is reported with the current generation, which is not incremented here,
             // so notifyRetryFailed accepts it.
             notifyRetryFailed(IllegalStateException("Qwen Audio ASR API Key is empty. Configure it before starting ASR."), connectionGeneration.get())
             return
         }

         val generation: Int
         val oldSocket: WebSocket?
         synchronized(sessionLock) {
             // Once the session is stopped or has reported its end, no new socket may be opened;
             // this also stops a reconnect that lost a race with stopSession.
             if (isUserStopped.get() || isTerminalNotified.get()) return
             oldSocket = webSocket
             webSocket = null
             // The generation is incremented before the socket exists, so any late callback from
             // the previous socket already fails isCurrentSocket.
             generation = connectionGeneration.incrementAndGet()
             isSocketOpen.set(false)
             isTaskStarted.set(false)
             isFinishTaskSent.set(false)
             isTaskFinishedReceived.set(false)
             taskId = UUID.randomUUID().toString()
             connectStartedAtMs = SystemClock.elapsedRealtime()
         }
         // The old socket is cancelled outside the lock; its callbacks are already ignored because
         // of the new generation.
         oldSocket?.cancel()
         val url = buildServerUrl(currentConfig.workspaceId)
         log {
             "$TAG, connecting: task=${shortTaskId()}, retry=$retryCount/$MAX_RETRY_COUNT, endpoint=$url, cachedFile=${pendingFile?.name ?: "none"}"
         }

         // Authentication is a bearer token in the upgrade request header.
         val requestBuilder = Request.Builder()
             .url(url)
             .addHeader("Authorization", "Bearer ${currentConfig.apiKey}")
             .addHeader("User-Agent", "MoodTalker-Android/Qwen-Audio-ASR-Streaming")

         // The workspace header is added only when a workspace is configured, matching the
         // workspace-specific host chosen by buildServerUrl.
         if (currentConfig.workspaceId.isNotBlank()) {
             requestBuilder.addHeader("X-DashScope-WorkSpace", currentConfig.workspaceId)
         }

         // newWebSocket returns at once and connects in the background. The listener is bound to
         // this generation, file and config.
         val socket = httpClient.newWebSocket(requestBuilder.build(), createWebSocketListener(pendingFile, generation, currentConfig))
         var socketAttached = false
         // stopSession or a reset may have run while the socket was being created. A socket that
         // loses that race is cancelled instead of being attached.
         synchronized(sessionLock) {
             if (generation == connectionGeneration.get() && !isUserStopped.get() && !isTerminalNotified.get()) {
                 webSocket = socket
                 socketAttached = true
             }
         }
         if (!socketAttached) socket.cancel()
     }

     private fun buildServerUrl(workspaceId: String): String {
         if (!serverUrl.isNullOrBlank()) return serverUrl
         return if (workspaceId.isBlank()) {
             DEFAULT_SERVER_URL
         } else {
             "wss://${workspaceId}.cn-beijing.maas.aliyuncs.com/api-ws/v1/inference"
         }
     }

      /**
       * Each listener serves exactly one connection attempt. It carries that attempt's generation,
       * so callbacks from replaced sockets filter themselves out.
       */
      private fun createWebSocketListener(
          pendingFile: File?,
          generation: Int,
          connectionConfig: ClientConfig
      ) = object : WebSocketListener() {
           override fun onOpen(webSocket: WebSocket, response: Response) {
               val isCurrent = synchronized(sessionLock) {
                   // A socket that opens after being superseded, or after the session ended, is
                   // cancelled instead of being marked open.
                   if (isCurrentSocket(webSocket, generation) && !isTerminalNotified.get()) {
                       isSocketOpen.set(true)
                       true
                   } else {
                       false
                   }
              }
              if (!isCurrent) {
                  webSocket.cancel()
                  return
              }
              val connectElapsed = SystemClock.elapsedRealtime() - connectStartedAtMs
              log { "$TAG, WebSocket opened: task=${shortTaskId()}, http=${response.code}, connectElapsedMs=$connectElapsed" }
              // run-task goes out right after opening. Audio is still rejected until the server
              // answers task-started, because sendAudioData also needs isTaskStarted.
              sendRunTask(webSocket, generation, pendingFile, connectionConfig.vocabularyId)
          }

          override fun onMessage(webSocket: WebSocket, text: String) {
              if (!isCurrentSocket(webSocket, generation)) return
              handleServerMessage(text, pendingFile, webSocket, generation)
          }

           // Echoing the close completes the closing handshake, which leads to onClosed, where the
           // outcome is decided.
           override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
               if (!isCurrentSocket(webSocket, generation)) return
               log {
                   "$TAG, WebSocket closing: task=${shortTaskId()}, code=$code, reason=$reason, userStopped=${isUserStopped.get()}"
               }
               webSocket.close(code, reason)
           }

           // The outcome is chosen under the lock. After task-finished the close is normal. A
           // stopped session or a cached-file session fails. A live session that dropped
           // unexpectedly reconnects.
           override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
               val action = synchronized(sessionLock) {
                   if (!isCurrentSocket(webSocket, generation) || isTerminalNotified.get()) return@synchronized SocketAction.NONE
                   isSocketOpen.set(false)
                   isTaskStarted.set(false)
                   // webSocket is cleared only when it still points at this socket, so a newer
                   // connection is not detached.
                   if (this@AliyunQwenAudioAsrClient.webSocket === webSocket) this@AliyunQwenAudioAsrClient.webSocket = null
                   when {
                       isTaskFinishedReceived.get() -> SocketAction.CLOSED
                       isUserStopped.get() || pendingFile != null -> SocketAction.FAILED
                       else -> SocketAction.RECONNECT
                   }
               }
               if (action == SocketAction.NONE) return
               log {
                   "$TAG, WebSocket closed: task=${shortTaskId()}, code=$code, reason=$reason, userStopped=${isUserStopped.get()}, chunks=${sentAudioChunks.get()}, bytes=${sentAudioBytes.get()}, results=${receivedResults.get()}"
               }
               // This error is used only by the FAILED and RECONNECT branches.
               val error = IllegalStateException("WebSocket closed: $code / $reason")
               when (action) {
                   SocketAction.CLOSED -> notifyClosed(generation)
                   SocketAction.FAILED -> notifyRetryFailed(error, generation)
                   SocketAction.RECONNECT -> scheduleReconnect(error, generation)
                   SocketAction.NONE -> Unit
               }
           }

            // Same decision as onClosed except that there is no normal-close outcome: a transport
            // failure never counts as a finished task.
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                 val action = synchronized(sessionLock) {
                     if (!isCurrentSocket(webSocket, generation) || isTerminalNotified.get()) return@synchronized SocketAction.NONE
                     isSocketOpen.set(false)
                     isTaskStarted.set(false)
                     if (this@AliyunQwenAudioAsrClient.webSocket === webSocket) this@AliyunQwenAudioAsrClient.webSocket = null
                     if (isUserStopped.get() || pendingFile != null) SocketAction.FAILED else SocketAction.RECONNECT
                 }
                 if (action == SocketAction.NONE) return
                 log { "$TAG, WebSocket failure: task=${shortTaskId()}, http=${response?.code ?: -1}, userStopped=${isUserStopped.get()}, error=$t" }
                 when (action) {
                     SocketAction.FAILED -> notifyRetryFailed(t, generation)
                     SocketAction.RECONNECT -> scheduleReconnect(t, generation)
                     else -> Unit
                 }
            }
        }

      /**
       * Lets the listener decide under sessionLock and then run notifications or scheduling after
       * the lock is released.
       */
      enum class SocketAction {
          NONE,
          CLOSED,
          FAILED,
          RECONNECT
      }

    /**
     * run-task declares a duplex stream of 16 kHz PCM with fixed recognition parameters. The
     * vocabulary comes from the config snapshot this connection was opened with, not from the
     * current clientConfig.
     */
    private fun sendRunTask(socket: WebSocket, generation: Int, pendingFile: File?, currentVocabularyId: String) {
        val runTask = JSONObject()

        runTask.put("header", JSONObject().apply {
            put("action", "run-task")
            put("task_id", taskId)
            put("streaming", "duplex")
        })

        runTask.put("payload", JSONObject().apply {
            put("task_group", "audio")
            put("task", "asr")
            put("function", "recognition")
            put("model", MODEL)
            put("parameters", JSONObject().apply {
                put("format", "pcm")
                put("sample_rate", 16000)
                put("semantic_punctuation_enabled", false)
                put("max_sentence_silence", 800)
                put("multi_threshold_mode_enabled", true)
                put("heartbeat", true)
                if (currentVocabularyId.isNotBlank()) {
                    put("vocabulary_id", currentVocabularyId)
                }
            })
            put("input", JSONObject())
        })

        log {
            "$TAG, sending run-task: task=${shortTaskId()}, model=$MODEL, format=pcm, sampleRate=16000, maxSentenceSilenceMs=800, vocabularyId=${currentVocabularyId.ifBlank { "<none>" }}"
        }
        // The send happens under the lock, and only while this socket is current; OkHttp's send
        // returns false when the socket will not accept the message.
        val sent = synchronized(sessionLock) {
            if (isCurrentSocket(socket, generation) && !isTerminalNotified.get()) socket.send(runTask.toString())
            else false
        }
        if (!sent) {
            // A superseded socket also ends up here; in that case the generation checks in
            // notifyRetryFailed and scheduleReconnect turn the follow-up into a no-op.
            closeSocket("run-task send failed", socket, generation)
            val error = IllegalStateException("Failed to send Qwen Audio ASR run-task")
            if (pendingFile != null || isUserStopped.get()) notifyRetryFailed(error, generation)
            else scheduleReconnect(error, generation)
        }
    }

    /**
     * Dispatches on header.event. Any exception in parsing or in the listener callbacks, which run
     * inside the try, closes the socket and either reconnects or fails.
     */
    private fun handleServerMessage(text: String, pendingFile: File?, socket: WebSocket, generation: Int) {
        if (!isCurrentSocket(socket, generation)) return
        try {
            val json = JSONObject(text)
            val header = json.optJSONObject("header")
            if (header != null) {
                when (header.optString("event")) {
                    "task-started" -> {
                        val serverTaskId = header.optString("task_id").ifBlank { "none" }
                        // Only the first task-started per connection counts; a repeated event
                        // returns here.
                        val isFirstStart = synchronized(sessionLock) {
                            if (!isCurrentSocket(socket, generation) || isTerminalNotified.get() || isTaskStarted.get()) false
                            else {
                                isTaskStarted.set(true)
                                // A started task restores the full retry budget for later drops.
                                retryCount = 0
                                taskStartedAtMs = SystemClock.elapsedRealtime()
                                true
                            }
                        }
                        if (!isFirstStart) return
                        log {
                            "$TAG, task started: taskId=${taskId}, serverTaskId=$serverTaskId, elapsedFromConnectMs=${taskStartedAtMs - connectStartedAtMs}, cachedFile=${pendingFile?.name ?: "none"}"
                        }
                        listener.onOpen()
                        // Handles a stop that arrived while the task was starting; if stopSession
                        // already sent finish-task, sendFinishTask logs the duplicate and ignores
                        // it.
                        val shouldFinish = synchronized(sessionLock) {
                            isCurrentSocket(socket, generation) && isTaskStarted.get() && isUserStopped.get() && !isTerminalNotified.get()
                        }
                        if (shouldFinish) sendFinishTask(socket, generation)
                        val shouldUpload = synchronized(sessionLock) {
                            pendingFile != null && isCurrentSocket(socket, generation) && isTaskStarted.get() && !isUserStopped.get() && !isTerminalNotified.get()
                        }
                        if (pendingFile != null && shouldUpload) {
                            // The upload runs on its own thread because it sleeps between chunks
                            // and would otherwise block the OkHttp thread that delivers messages.
                            Thread { uploadFileStreamInternal(pendingFile, socket, generation) }.start()
                        }
                    }

                    "result-generated" -> {
                        val payload = json.optJSONObject("payload")
                        val sentence = payload?.optJSONObject("output")?.optJSONObject("sentence")
                        // Counted before the heartbeat filter, so heartbeat sentences are included
                        // in the logged count.
                        val resultCount = receivedResults.incrementAndGet()
                        val text = sentence?.optString("text").orEmpty()
                        log {
                            "$TAG, result generated: task=${shortTaskId()}, count=$resultCount, sentenceId=${sentence?.optInt("sentence_id", -1)}, final=${sentence?.optBoolean("sentence_end", false)}, heartbeat=${sentence?.optBoolean("heartbeat", false)}, beginMs=${sentence?.optLong("begin_time", -1L)}, endMs=${sentence?.optLong("end_time", -1L)}, text=${text.toLogPreview()}"
                        }
                        val shouldEmit = synchronized(sessionLock) {
                            isCurrentSocket(socket, generation) && !isTerminalNotified.get()
                        }
                        // Heartbeat sentences are only logged, never forwarded. A missing
                        // sentence_id is reported as 1.
                        if (shouldEmit && sentence != null && !sentence.optBoolean("heartbeat", false)) {
                            listener.onResult(
                                RealtimeAsrResult(
                                    sentenceId = sentence.optInt("sentence_id", 1),
                                    text = text,
                                    isFinal = sentence.optBoolean("sentence_end", false)
                                )
                            )
                        }
                    }

                    "task-failed" -> {
                        // A server-side task failure is terminal and never triggers a reconnect,
                        // even for a live session.
                        val code = header.optString("error_code", "UNKNOWN")
                        val message = header.optString("error_message", "Qwen Audio ASR task failed")
                        log { "$TAG, task failed: task=${shortTaskId()}, code=$code, message=$message, chunks=${sentAudioChunks.get()}, bytes=${sentAudioBytes.get()}" }
                        closeSocket("Task failed", socket, generation)
                        notifyRetryFailed(IllegalStateException("$code: $message"), generation)
                    }

                    "task-finished" -> {
                        val shouldClose = synchronized(sessionLock) {
                            if (!isCurrentSocket(socket, generation) || isTerminalNotified.get()) false
                            else {
                                // These flags mean that a late close from this socket is not
                                // treated as a drop and no reconnect can follow.
                                isTaskFinishedReceived.set(true)
                                isTaskStarted.set(false)
                                isUserStopped.set(true)
                                true
                            }
                        }
                        if (!shouldClose) return
                        val taskElapsedMs = SystemClock.elapsedRealtime() - taskStartedAtMs
                        log {
                            "$TAG, task finished: task=${shortTaskId()}, taskElapsedMs=$taskElapsedMs, chunks=${sentAudioChunks.get()}, bytes=${sentAudioBytes.get()}, results=${receivedResults.get()}"
                        }
                        closeSocket("Task finished", socket, generation)
                        notifyClosed(generation)
                    }

                    else -> {
                        // Unknown events are logged, truncated to 300 characters, and otherwise
                        // ignored.
                        log {
                            "$TAG, ignored server event: task=${shortTaskId()}, event=${header.optString("event")}, payload=${text.take(300)}"
                        }
                    }
                }
            } else {
                log { "$TAG, ignored server event: task=${shortTaskId()}, event=null, payload=${text.take(300)}" }
            }
        } catch (e: Exception) {
            log {
                "$TAG, invalid server message: task=${shortTaskId()}, error=$e, payload=${text.take(300)}"
            }
            val error = IllegalArgumentException("Invalid Qwen Audio ASR response", e)
            closeSocket("Invalid server message", socket, generation)
            // Same rule as a dropped socket: only a live, unstopped session reconnects after a
            // malformed message.
            if (pendingFile == null && !isUserStopped.get()) scheduleReconnect(error, generation)
            else notifyRetryFailed(error, generation)
        }
    }

    /**
     * The order matters: resetForNewSession clears isUserStopped and isTerminalNotified, which
     * connect requires to be false before it opens a socket.
     */
    override fun startSession() {
        resetForNewSession()
        resetSessionMetrics()
        log { "$TAG, startSession requested" }
        connect()
    }

    override fun prepareStopSession() {
        super.prepareStopSession()
    }

    /**
     * The generation is captured before the lock and checked again inside it, so a stop that races
     * with a reset or reconnect does nothing.
     */
    override fun stopSession() {
        val generation = connectionGeneration.get()
        val shouldFinish: Boolean
        val socketToFinish: WebSocket?
        val pendingReconnect: Runnable?
        synchronized(sessionLock) {
            if (generation != connectionGeneration.get() || isTerminalNotified.get()) return
            isUserStopped.set(true)
            pendingReconnect = reconnectRunnable
            reconnectRunnable = null
            socketToFinish = webSocket
            // finish-task is possible only after task-started. Otherwise the socket is detached
            // here and cancelled below.
            shouldFinish = isTaskStarted.get() && socketToFinish != null
            if (!shouldFinish && webSocket === socketToFinish) {
                webSocket = null
                isSocketOpen.set(false)
                isTaskStarted.set(false)
            }
        }
        // A queued reconnect is removed; even if it already ran, connect refuses because
        // isUserStopped is now set.
        pendingReconnect?.let(mainHandler::removeCallbacks)
        log {
            "$TAG, stopSession requested: task=${shortTaskId()}, socketOpen=${isSocketOpen.get()}, taskStarted=${isTaskStarted.get()}, chunks=${sentAudioChunks.get()}, bytes=${sentAudioBytes.get()}"
        }
        if (shouldFinish) sendFinishTask(socketToFinish, generation)
        else {
            socketToFinish?.cancel()
            // Stopping before the task started is reported as a retry failure, not as onClosed.
            notifyRetryFailed(
                IllegalStateException("Qwen Audio ASR stopped before the task was ready"),
                generation
            )
        }
    }

    /**
     * Starts a fresh session that streams the file once the task starts. Any drop in this session
     * fails without reconnecting.
     */
    override fun retryWithFile(file: File) {
        resetForNewSession()
        resetSessionMetrics()
        log { "$TAG, retryWithFile requested: path=${file.name}, bytes=${file.length()}" }
        connect(pendingFile = file)
    }

    /**
     * True while audio may still be sent on this connection: current, started, finish-task not yet
     * sent, and the session not ended.
     */
    private fun isCurrentActiveTask(socket: WebSocket, generation: Int): Boolean {
        return synchronized(sessionLock) {
            isCurrentSocket(socket, generation) && isTaskStarted.get() && !isFinishTaskSent.get() && !isTerminalNotified.get()
        }
    }

    /**
     * Example: a 64000-byte file is sent as ten 6400-byte chunks about 200 ms apart. The loop ends
     * at end of file, or earlier if the task stops being active, for instance after stopSession
     * sends finish-task.
     */
    private fun uploadFileStreamInternal(file: File, socket: WebSocket, generation: Int) {
        try {
            log { "$TAG, cached audio upload started: task=${shortTaskId()}, bytes=${file.length()}" }
            val buffer = ByteArray(FILE_CHUNK_SIZE)
            file.inputStream().use { inputStream ->
                while (isCurrentActiveTask(socket, generation)) {
                    val len = inputStream.read(buffer)
                    if (len < 0) break
                    // A failed send on a still-current socket is an error. On a superseded socket,
                    // the upload simply stops.
                    if (!sendAudioData(buffer, len, socket, generation)) {
                        if (isCurrentSocket(socket, generation)) {
                            throw IllegalStateException("Failed to upload cached audio")
                        }
                        return
                    }
                    Thread.sleep(FILE_CHUNK_INTERVAL_MS)
                }
            }
            log { "$TAG, cached audio upload completed: task=${shortTaskId()}, chunks=${sentAudioChunks.get()}, bytes=${sentAudioBytes.get()}" }
            // Setting isUserStopped before finish-task makes the expected server close count as a
            // stop, not as a drop to reconnect; the nested lock is reentrant.
            val shouldFinish = synchronized(sessionLock) {
                if (!isCurrentActiveTask(socket, generation) || isTerminalNotified.get()) false
                else {
                    isUserStopped.set(true)
                    true
                }
            }
            if (shouldFinish) sendFinishTask(socket, generation)
        } catch (e: Exception) {
            log { "$TAG, cached audio upload failed: task=${shortTaskId()}, error=$e" }
            val shouldFail = synchronized(sessionLock) {
                if (!isCurrentSocket(socket, generation) || isTerminalNotified.get()) false
                else {
                    isUserStopped.set(true)
                    true
                }
            }
            if (shouldFail) {
                closeSocket("Cached audio upload failed", socket, generation)
                notifyRetryFailed(e, generation)
            }
        }
    }

    /**
     * Public entry for live audio. It returns false until a socket is attached and the task has
     * started, and after stop or finish.
     */
    override fun sendAudioData(data: ByteArray, length: Int): Boolean {
        val socket = webSocket ?: return false
        return sendAudioData(data, length, socket, connectionGeneration.get())
    }

    private fun sendAudioData(data: ByteArray, length: Int, socket: WebSocket, generation: Int): Boolean {
        // The array is copied only when fewer bytes than its size are valid.
        val audioData = if (length == data.size) data else data.copyOfRange(0, length)
        return try {
            val sent = synchronized(sessionLock) {
                // Sending under the same lock as finish-task means no audio chunk can follow
                // finish-task on a connection.
                if (!isCurrentSocket(socket, generation) || !isSocketOpen.get() || !isTaskStarted.get() || isFinishTaskSent.get() || isTerminalNotified.get()) {
                    false
                } else {
                    socket.send(audioData.toByteString(0, audioData.size))
                }
            }
            if (!sent) {
                log {
                    "$TAG, audio enqueue rejected: task=${shortTaskId()}, chunkBytes=${audioData.size}, socketOpen=${isSocketOpen.get()}, taskStarted=${isTaskStarted.get()}"
                }
                return sent
            }
            val chunkCount = sentAudioChunks.incrementAndGet()
            val totalBytes = sentAudioBytes.addAndGet(audioData.size.toLong())
            // Logs the first chunk and every 25th. For example, 25 chunks of 3200 bytes total
            // 80000 bytes and log approxDurationMs=2500.
            if (chunkCount == 1 || chunkCount % AUDIO_LOG_INTERVAL_CHUNKS == 0) {
                log {
                    "$TAG, audio sent: task=${shortTaskId()}, chunks=$chunkCount, bytes=$totalBytes, approxDurationMs=${totalBytes / 32}"
                }
            }
            sent
        } catch (e: Exception) {
            log {
                "$TAG, send audio exception: task=${shortTaskId()}, chunkBytes=${audioData.size}, error=$e"
            }
            false
        }
    }

    /**
     * The default arguments target the current socket. The compare-and-set on isFinishTaskSent,
     * which connect clears, allows one finish-task per connection, and the send inside the lock
     * closes the gate for audio at the same moment.
     */
    private fun sendFinishTask(expectedSocket: WebSocket? = null, generation: Int = connectionGeneration.get()) {
        val success: Boolean
        val socketToFinish: WebSocket?
        val alreadySent: Boolean
        val socketUnavailable: Boolean
        synchronized(sessionLock) {
            if (generation != connectionGeneration.get() || isTerminalNotified.get()) return
            socketToFinish = expectedSocket ?: webSocket
            if (socketToFinish == null || !isCurrentSocket(socketToFinish, generation)) {
                success = false
                alreadySent = false
                socketUnavailable = true
            } else if (isFinishTaskSent.compareAndSet(false, true)) {
                success = socketToFinish.send(
                    JSONObject().apply {
                        put("header", JSONObject().apply {
                            put("action", "finish-task")
                            put("task_id", taskId)
                            put("streaming", "duplex")
                        })
                        put("payload", JSONObject().apply {
                            put("input", JSONObject())
                        })
                    }.toString()
                )
                alreadySent = false
                socketUnavailable = false
            } else {
                success = false
                alreadySent = true
                socketUnavailable = false
            }
        }
        // A second request, for example from both stopSession and task-started, is logged and
        // otherwise ignored.
        if (alreadySent) {
            log { "$TAG, finish-task ignored: already sent, task=${shortTaskId()}" }
            return
        }
        // The socket went away or was replaced before finish could be sent, so the session fails.
        if (socketUnavailable) {
            notifyRetryFailed(
                IllegalStateException("Qwen Audio ASR socket is unavailable before finish-task"),
                generation
            )
            return
        }
        log { "$TAG, sending finish-task: task=${shortTaskId()}, chunks=${sentAudioChunks.get()}, bytes=${sentAudioBytes.get()}" }
        // If the queue refuses finish-task, the server would never send task-finished, so the
        // socket is closed and the session fails.
        if (!success) {
            closeSocket("finish-task send failed", socketToFinish, generation)
            notifyRetryFailed(
                IllegalStateException("Failed to send Qwen Audio ASR finish-task"),
                generation
            )
        }
    }

    /**
     * Log label of up to eight characters; before the first connect, taskId is blank and this
     * returns "none".
     */
    private fun shortTaskId(): String = taskId.take(8).ifBlank { "none" }

    /**
     * Makes result text one line, for example a 100-character sentence is logged as its first 80
     * characters followed by "...".
     */
    private fun String.toLogPreview(): String {
        if (isBlank()) return "<empty>"
        val normalized = replace('\n', ' ').replace('\r', ' ')
        return if (normalized.length <= RESULT_TEXT_PREVIEW_LENGTH) normalized
        else normalized.take(RESULT_TEXT_PREVIEW_LENGTH) + "..."
    }

}
