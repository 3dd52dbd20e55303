/*
 * Streams text-to-speech over one WebSocket. connect opens the socket. startSynthesis sends a
 * run-task message and waits for task-started. sendRunSynthesis sends text as continue-task
 * messages, sendStopSynthesis sends finish-task, and awaitCompleted waits for task-finished.
 * Binary frames go straight to the listener as audio, while text frames are parsed as JSON events
 * in handleTextMessage. The socket callbacks and the suspending await methods share three
 * CompletableDeferreds, one per stage: the callbacks complete or fail them, and the await methods
 * wait on them with a timeout. Each deferred can complete only once, so an instance serves one
 * connection and one task.
 */
package com.quanetia.moodtalker.bratatro.tts

import timber.log.Timber
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.util.logger.fileLogger

import okio.ByteString

import java.util.concurrent.TimeUnit

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.cancellation.CancellationException

import org.json.JSONException
import org.json.JSONObject

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener


/**
 * 基于 WebSocket 的 CosyVoice TTS 客户端.
 *
 * 协议流程:
 * 1. connect() → 建立 WebSocket
 * 2. startSynthesis(parameters) → 发送 run-task 指令, 等待 task-started 事件
 * 3. sendRunSynthesis(text) → 发送文字 (可多次)
 * 4. sendStopSynthesis() → 发送 finish-task 指令
 * 5. 接收 task-finished 事件后完成
 */
class CosyVoiceWsClient(
	private val url: String,
	private val apikey: String,
	private val listener: Listener
) {

	companion object {
		private const val TAG = "CosyVoiceWsClient"
	}

	/**
	 * Both methods are called from inside the WebSocket listener callbacks. onAudioData gets each
	 * binary frame unchanged, and onFailure is called on a socket failure or a task-failed event.
	 */
	interface Listener {
		fun onAudioData(data: ByteArray)
		fun onFailure(error: String)
	}

	/**
	 * Null before connect and after disconnect. While it is null, the send methods send nothing
	 * and startSynthesis returns false.
	 */
	private var webSocket: WebSocket? = null
	/**
	 * Set by connect and copied into the header of every outgoing message; it stays empty until
	 * connect is called.
	 */
	private var taskId: String = ""
	/**
	 * Completed by onOpen or onClosed, failed by onFailure, and awaited by awaitConnect.
	 */
	private val connectDeferred = CompletableDeferred<Unit>()
	/**
	 * Completed by a task-started event, failed by task-failed, onClosed or onFailure, and awaited
	 * by startSynthesis.
	 */
	private val startDeferred = CompletableDeferred<Unit>()
	/**
	 * Completed by a task-finished event, failed by task-failed, onClosed or onFailure, and
	 * awaited by awaitCompleted.
	 */
	private val completeDeferred = CompletableDeferred<Unit>()

	/**
	 * A read timeout of 0 turns off OkHttp's read timeout, so the socket can wait for server
	 * frames for any length of time. The client is built lazily on the first connect.
	 */
	private val okHttpClient by lazy {
		OkHttpClient.Builder()
			.connectTimeout(10, TimeUnit.SECONDS)
			.readTimeout(0, TimeUnit.SECONDS)
			.writeTimeout(30, TimeUnit.SECONDS)
			.build()
	}

	/**
	 * 建立 WebSocket 连接.
	 */
	fun connect(taskId: String) {
		// Stored before the socket opens so that every later message carries this id.
		this.taskId = taskId
		val request = Request.Builder()
			.url(url)
			.header("Authorization", "Bearer $apikey")
			.build()
		val msg = "CosyVoiceWsClient connect, url=$url, taskId=$taskId"
		Timber.tag("").d(msg)
		if (isFileLoggingEnabled()) fileLogger?.writeLog(msg)
		// newWebSocket returns at once and connects in the background, so callers must use
		// awaitConnect before calling startSynthesis.
		webSocket = okHttpClient.newWebSocket(request, object : WebSocketListener() {
			override fun onOpen(webSocket: WebSocket, response: Response) {
				Timber.tag("").d("CosyVoiceWsClient onOpen")
				if (isFileLoggingEnabled()) fileLogger?.writeLog("CosyVoiceWsClient onOpen")
				connectDeferred.complete(Unit)
			}

			override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
				// Every binary frame is treated as audio, whatever text event came before it.
				listener.onAudioData(bytes.toByteArray())
			}

			override fun onMessage(webSocket: WebSocket, text: String) {
				handleTextMessage(text)
			}

			override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
				val closingMsg = "CosyVoiceWsClient onClosing, code=$code, reason=$reason"
				Timber.tag("").d(closingMsg)
				if (isFileLoggingEnabled()) fileLogger?.writeLog(closingMsg)
				// Answering the server's close with a normal close code completes the close
				// handshake, after which onClosed runs.
				webSocket.close(1000, null)
			}

			override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
				val closedMsg = "CosyVoiceWsClient onClosed, code=$code, reason=$reason"
				Timber.tag("").d(closedMsg)
				if (isFileLoggingEnabled()) fileLogger?.writeLog(closedMsg)
				// 服务端关闭连接时, 确保所有挂起的 Deferred 都被释放, 避免操作挂死
				connectDeferred.complete(Unit)
				// Failing rather than completing with Unit means a close before task-started makes
				// startSynthesis return false, and a close before task-finished makes
				// awaitCompleted return false.
				startDeferred.completeExceptionally(RuntimeException(closedMsg))
				completeDeferred.completeExceptionally(RuntimeException(closedMsg))
			}

			override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
				val failMsg = t.message ?: "WebSocket failure"
				Timber.tag("").d("CosyVoiceWsClient onFailure: $failMsg")
				if (isFileLoggingEnabled()) fileLogger?.writeLog("CosyVoiceWsClient onFailure: $failMsg")
				// Failing all three deferreds wakes whichever await is pending. A deferred that
				// has already completed ignores this, so stages that already succeeded keep their
				// result.
				connectDeferred.completeExceptionally(t)
				startDeferred.completeExceptionally(t)
				completeDeferred.completeExceptionally(t)
				listener.onFailure(failMsg)
			}
		})
	}

	/**
	 * 等待 WebSocket 连接完成 (onOpen 回调).
	 */
	suspend fun awaitConnect(): Boolean {
		return try {
			// A timeout and an onFailure both end up in the catch, so the caller gets false; only
			// the caller's own cancellation is rethrown.
			withTimeout(10.seconds) { connectDeferred.await() }
			true
		} catch (e: Exception) {
			if (e is CancellationException && e !is TimeoutCancellationException) throw e
			val timeoutMsg = "CosyVoiceWsClient awaitConnect failed: ${e.message}"
			Timber.tag("").d(timeoutMsg)
			if (isFileLoggingEnabled()) fileLogger?.writeLog(timeoutMsg)
			false
		}
	}

	/**
	 * 发送 run-task 指令, 等待 task-started 事件.
	 */
	@Throws(JSONException::class)
	suspend fun startSynthesis(parameters: String): Boolean {
		// 解析 parameters, 提取 model, 强制 text_type=PlainText
		val paramsObj = try {
			// Bad JSON falls back to an empty object, so run-task still goes out with only the
			// defaults set below.
			JSONObject(parameters)
		} catch (e: Exception) {
			Timber.tag("").d("CosyVoiceWsClient startSynthesis: invalid parameters json")
			if (isFileLoggingEnabled()) fileLogger?.writeLog("CosyVoiceWsClient startSynthesis: invalid parameters json")
			JSONObject()
		}

		// A missing model key uses the default name. The model then moves to the payload level.
		val model = paramsObj.optString("model", "qwen-audio-3.0-tts-flash")
		// 从 parameters 中移除 model, 它放在 payload 层
		paramsObj.remove("model")

		// 强制 PCM 格式
		val format = paramsObj.optString("format")
		// For example, a format of "wav" or a missing format becomes "pcm", so the request always
		// asks for PCM audio.
		if (format.isNullOrEmpty() || format != "pcm") {
			Timber.tag("").d("CosyVoiceWsClient override format: '$format' -> 'pcm'")
			if (isFileLoggingEnabled()) fileLogger?.writeLog("CosyVoiceWsClient override format: '$format' -> 'pcm'")
			paramsObj.put("format", "pcm")
		}

		// 强制 PlainText
		paramsObj.put("text_type", "PlainText")

		// The header names the action and the task id. The input is empty because the text follows
		// later in continue-task messages.
		val root = JSONObject()
		val header = JSONObject().apply {
			put("action", "run-task")
			put("task_id", taskId)
			put("streaming", "duplex")
		}
		root.put("header", header)

		val payload = JSONObject().apply {
			put("task_group", "audio")
			put("task", "tts")
			put("function", "SpeechSynthesizer")
			put("model", model)
			put("input", JSONObject())
			put("parameters", paramsObj)
		}
		root.put("payload", payload)
		// The parameters are cut to 200 characters for the log only.
		val msg = "CosyVoiceWsClient send run-task, model=$model, params=${paramsObj.toString().take(200)}"
		Timber.tag("").d(msg)
		if (isFileLoggingEnabled()) fileLogger?.writeLog(msg)
		// send returns false when the socket is null, closing or closed, so a missing connect
		// returns false here without waiting.
		val sent = webSocket?.send(root.toString()) ?: false
		if (!sent) {
			Timber.tag("").d("CosyVoiceWsClient run-task send failed (WebSocket not connected)")
			if (isFileLoggingEnabled()) fileLogger?.writeLog("CosyVoiceWsClient run-task send failed (WebSocket not connected)")
			return false
		}

		return try {
			// Waits up to 10 s for task-started. A task-failed event or a close during this time
			// fails the deferred, and the method returns false.
			withTimeout(10.seconds) { startDeferred.await() }
			true
		} catch (e: Exception) {
			if (e is CancellationException && e !is TimeoutCancellationException) throw e
			val failMsg = "CosyVoiceWsClient startSynthesis failed: ${e.message}"
			Timber.tag("").d(failMsg)
			if (isFileLoggingEnabled()) fileLogger?.writeLog(failMsg)
			false
		}
	}

	/**
	 * 发送合成文字 (可多次调用).
	 * 使用 continue-task action (不是 run-synthesis).
	 */
	@Throws(JSONException::class)
	fun sendRunSynthesis(text: String) {
		// Sent without waiting for any reply. Several calls may follow one startSynthesis, and
		// each one adds text to the same task id.
		val root = JSONObject()
		val header = JSONObject().apply {
			put("action", "continue-task")
			put("task_id", taskId)
			put("streaming", "duplex")
		}
		root.put("header", header)

		val payload = JSONObject().apply {
			put("input", JSONObject().apply { put("text", text) })
		}
		root.put("payload", payload)
		// Only the first 30 characters of the text are logged.
		val msg = "CosyVoiceWsClient send continue-task: ${text.take(30)}..."
		Timber.tag("").d(msg)
		if (isFileLoggingEnabled()) fileLogger?.writeLog(msg)
		// The boolean from send is not checked. When the socket is gone, the text is not sent and
		// no error is raised.
		webSocket?.send(root.toString())
	}

	/**
	 * 发送停止合成指令 (finish-task).
	 */
	@Throws(JSONException::class)
	fun sendStopSynthesis() {
		// Tells the server that no more text follows; call awaitCompleted after this to wait for
		// task-finished.
		val root = JSONObject()
		val header = JSONObject().apply {
			put("action", "finish-task")
			put("task_id", taskId)
			put("streaming", "duplex")
		}
		root.put("header", header)

		val payload = JSONObject().apply {
			put("input", JSONObject())
		}
		root.put("payload", payload)
		Timber.tag("").d("CosyVoiceWsClient send finish-task")
		if (isFileLoggingEnabled()) fileLogger?.writeLog("CosyVoiceWsClient send finish-task")
		webSocket?.send(root.toString())
	}

	/**
	 * 等待任务完成 (收到 task-finished 事件).
	 */
	suspend fun awaitCompleted(timeoutMs: Long = 15000): Boolean {
		return try {
			// The default waits 15000 ms. For example, awaitCompleted(5000) gives up after 5 s and
			// returns false, and the socket stays open.
			withTimeout(timeoutMs.milliseconds) { completeDeferred.await() }
			true
		} catch (e: Exception) {
			if (e is CancellationException && e !is TimeoutCancellationException) throw e
			val failMsg = "CosyVoiceWsClient awaitCompleted failed: ${e.message}"
			Timber.tag("").d(failMsg)
			if (isFileLoggingEnabled()) fileLogger?.writeLog(failMsg)
			false
		}
	}

	/**
	 * 关闭 WebSocket 连接.
	 */
	fun disconnect() {
		Timber.tag("").d("CosyVoiceWsClient disconnect")
		if (isFileLoggingEnabled()) fileLogger?.writeLog("CosyVoiceWsClient disconnect")
		try {
			// Starts a normal close handshake. Once the server answers, onClosed fails any
			// deferreds that are still pending.
			webSocket?.close(1000, "client disconnect")
		} catch (e: Exception) {
			val errMsg = "CosyVoiceWsClient disconnect error: ${e.message}"
			Timber.tag("").d(errMsg)
			if (isFileLoggingEnabled()) fileLogger?.writeLog(errMsg)
		}
		// Clearing the reference makes later sends do nothing and makes startSynthesis return
		// false.
		webSocket = null
	}

	private fun handleTextMessage(text: String) {
		try {
			// A frame that is not JSON throws here and is only logged by the catch below.
			val json = JSONObject(text)
			// Frames without a header object are ignored.
			val header = json.optJSONObject("header") ?: return
			val event = header.optString("event")
			val eventMsg = "CosyVoiceWsClient event: $event"
			Timber.tag("").d(eventMsg)
			if (isFileLoggingEnabled()) fileLogger?.writeLog(eventMsg)

			// The event name comes from header.event. For example,
			// {"header":{"event":"task-started"}} completes startDeferred.
			when (event) {
				"task-started" -> {
					startDeferred.complete(Unit)
				}

				"result-generated" -> {
					// 音频帧已通过 onMessage(bytes) 回调
				}

				"task-finished" -> {
					completeDeferred.complete(Unit)
				}

				"task-failed" -> {
					// The error code and message are read from the header, with fallback text when
					// they are absent.
					val code = header.optString("error_code", "unknown")
					val msg = header.optString("error_message", "unknown error")
					val failMsg = "TTS task-failed: code=$code, msg=$msg"
					Timber.tag("").d("CosyVoiceWsClient $failMsg")
					if (isFileLoggingEnabled()) fileLogger?.writeLog("CosyVoiceWsClient $failMsg")
					startDeferred.completeExceptionally(RuntimeException(failMsg))
					completeDeferred.completeExceptionally(RuntimeException(failMsg))
					// Both waits fail as well as the listener. For example, a task-failed before
					// task-started makes startSynthesis return false.
					listener.onFailure(failMsg)
				}

				else -> {
					val unknownMsg = "CosyVoiceWsClient unknown event: $event"
					Timber.tag("").d(unknownMsg)
					if (isFileLoggingEnabled()) fileLogger?.writeLog(unknownMsg)
				}
			}
		} catch (e: Exception) {
			// Parse errors are logged with the full frame and swallowed, so no deferred changes
			// state.
			val errMsg = "CosyVoiceWsClient handleTextMessage error: ${e.message}, text=$text"
			Timber.tag("").d(errMsg)
			if (isFileLoggingEnabled()) fileLogger?.writeLog(errMsg)
		}
	}
}
