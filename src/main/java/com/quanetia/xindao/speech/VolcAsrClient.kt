package com.quanetia.xindao.speech

import android.os.Handler
import android.os.Looper
import com.quanetia.util.ToastUtils
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.Buffer
import okio.ByteString
import org.json.JSONObject
import logging.AppLogger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class VolcAsrClient(private val listener: AsrListener, private val serverUrl: String? = null) {
    /**
     * Result of deciding, under the lock, how a socket event ends: IGNORE for a stale socket,
     * RECONNECT, CLOSED for a normal end, FAILED for a reported failure.
     */
    enum class SocketAction {
        IGNORE,
        RECONNECT,
        CLOSED,
        FAILED,
    }

    private var webSocket: WebSocket? = null
    val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .pingInterval(30, TimeUnit.SECONDS)
        .build()

    // 内部状态
    private val isConnected = AtomicBoolean(false)
    private val isStopRequested = AtomicBoolean(false)
    private val isFinishRequested = AtomicBoolean(false)
    private val isLastPacketSent = AtomicBoolean(false)
    /**
     * Set by compareAndSet in notifyClosed and notifyRetryFailed, so a generation delivers at most
     * one of onClosed or onRetryFailed to the listener.
     */
    private val isTerminalNotified = AtomicBoolean(false)
    private val isFileUploadSession = AtomicBoolean(false)
    private val isReconnectScheduled = AtomicBoolean(false)
    /**
     * Bumped by startSession and retryWithFile; every socket callback and retry thread captures
     * its value and drops its work once it no longer matches, so late events from an older socket
     * never touch a newer session.
     */
    private val sessionGeneration = AtomicInteger(0)
    private val isReadyForFinalPacket = AtomicBoolean(false)
    private var retryCount = 0
    private var appId = ""
    private var accessToken = ""
    private var resourceId = ""
    private var uid = "android_id"
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Lock order is listenerCallbackLock first, then this. Listener callbacks are never run while
     * holding this, which is why failures found under this are stored and reported after the
     * block.
     */
    private val listenerCallbackLock = Any()

    private val resetRetryRunnable = Runnable {
        retryCount = 0
        AppLogger.tag("").d("$TAG, Retry count reset to 0 after stable connection")
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog("$TAG, Retry count reset to 0 after stable connection")
        }
    }

    /**
     * 初始化配置
     */
    @Synchronized
    fun initConfig(appId: String, accessToken: String, resourceId: String) {
        this.appId = appId
        this.accessToken = accessToken
        this.resourceId = resourceId
    }

    /**
     * 构造通用的 4 字节帧头 + 数据体
     */
    private fun buildFrame(
        msgType: Int,
        flags: Int,
        serialization: Int,
        compression: Int,
        payload: ByteArray
    ): ByteString {
        val buffer = Buffer()
        val bodyBytes = if (compression == COMPRESSION_GZIP) gzip(payload) else payload

        // Byte 0: Header (Version + Header Size)
        buffer.writeByte((PROTOCOL_VERSION shl 4) or HEADER_SIZE)

        // Byte 1: Message Type + Flags
        buffer.writeByte((msgType shl 4) or flags)

        // Byte 2: Serialization + Compression
        buffer.writeByte((serialization shl 4) or compression)

        // Byte 3: Reserved
        buffer.writeByte(0x00)

        // Payload Size (4 bytes, Big Endian)
        buffer.writeInt(bodyBytes.size)

        // Payload
        buffer.write(bodyBytes)

        return buffer.readByteString()
    }

    /**
     * 建立连接
     */
    private fun connect(isRetry: Boolean, pendingFile: File? = null, generation: Int) {
        var failureBeforeStart: Throwable? = null
        synchronized(this) {
            // Retry threads call in after a delay, by which time a new session may have started.
            if (generation != sessionGeneration.get()) {
                AppLogger.tag("").d("$TAG, Stale connection attempt ignored: generation=$generation")
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog("$TAG, Stale connection attempt ignored: generation=$generation")
                }
                return
            }
            // A stop requested before the connection exists cannot be satisfied. The failure is
            // kept and reported after the lock.
            if (isStopRequested.get()) {
                failureBeforeStart = IllegalStateException("Connection stopped before final audio packet")
                AppLogger.tag("").d("$TAG, Connection skipped: stop already requested")
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog("$TAG, Connection skipped: stop already requested")
                }
            } else {
                isReadyForFinalPacket.set(false)
                if (isConnected.get()) {
                    // Only the socket is closed. Its callbacks are ignored once webSocket is
                    // replaced below.
                    webSocket?.close(1000, "New Session")
                }

                // Each attempt sends a fresh connect id, which is logged with the server log id to
                // match both sides.
                val reqId = UUID.randomUUID().toString()
                val request = Request.Builder()
                    .url(serverUrl ?: SERVER_URL)
                    .addHeader("X-Api-App-Key", appId)
                    .addHeader("X-Api-Access-Key", accessToken)
                    .addHeader("X-Api-Resource-Id", resourceId)
                    .addHeader("X-Api-Connect-Id", reqId)
                    .build()

                // Cleared before the new socket exists, so a drop of this connection can schedule
                // its own retry.
                isReconnectScheduled.set(false)
                webSocket = client.newWebSocket(request, object : WebSocketListener() {
                    override fun onOpen(socket: WebSocket, response: Response) {
                        val opened = synchronized(this@VolcAsrClient) {
                            if (!isCurrentSocket(socket, generation) || isTerminalNotified.get()) {
                                false
                            } else {
                                val logId = response.header("X-Tt-Logid") ?: ""
                                AppLogger.tag("").d(
                                    "$TAG, WebSocket Opened: connectId=$reqId, " +
                                        "logId=${logId.ifBlank { "none" }}, http=${response.code}, " +
                                        "generation=$generation"
                                )
                                if (isFileLoggingEnabled()) {
                                    fileLogger?.writeLog(
                                        "$TAG, WebSocket Opened: connectId=$reqId, " +
                                            "logId=${logId.ifBlank { "none" }}, http=${response.code}, " +
                                            "generation=$generation"
                                    )
                                }
                                isConnected.set(true)
                                // retryCount goes back to 0 only if the connection stays up for 2
                                // s. Every failure path removes this callback first, so a
                                // connection that drops sooner keeps its count.
                                mainHandler.postDelayed(resetRetryRunnable, TimeUnit.SECONDS.toMillis(2))
                                sendFullClientRequest(socket)
                                true
                            }
                        }
                        if (!opened) {
                            AppLogger.tag("").d("$TAG, Stale WebSocket open ignored: generation=$generation")
                            if (isFileLoggingEnabled()) {
                                fileLogger?.writeLog("$TAG, Stale WebSocket open ignored: generation=$generation")
                            }
                            socket.close(1000, "Stale session")
                            return
                        }
                        // notifyOpen runs outside the lock. The state is read again afterwards
                        // because listener.onOpen may stop the session, or a new one may start,
                        // while it runs.
                        if (notifyOpen(socket, generation)) {
                            val shouldStop: Boolean
                            val shouldUpload: Boolean
                            synchronized(this@VolcAsrClient) {
                                if (isCurrentSocket(socket, generation) && isConnected.get() && !isTerminalNotified.get()) {
                                    // Only true once the listener has seen onOpen. stopSession
                                    // holds back the last packet until then, and a stop requested
                                    // earlier is replayed here so the held-back last packet goes
                                    // out.
                                    isReadyForFinalPacket.set(true)
                                    shouldStop = isFinishRequested.get()
                                    // Only the first connection of retryWithFile has isRetry set.
                                    // Reconnections pass false, so the file is never uploaded
                                    // twice.
                                    shouldUpload = isRetry && pendingFile != null && !isStopRequested.get()
                                } else {
                                    isReadyForFinalPacket.set(false)
                                    shouldStop = false
                                    shouldUpload = false
                                }
                            }
                            if (shouldStop) {
                                stopSession()
                            }
                            if (shouldUpload && pendingFile != null) {
                                Thread { uploadFileStreamInternal(pendingFile, socket, generation) }.start()
                            }
                        }
                    }

                    override fun onMessage(socket: WebSocket, text: String) {
                        if (!isCurrentSocket(socket, generation)) {
                            return
                        }
                        AppLogger.tag("").d("$TAG, message==: $text")
                        if (isFileLoggingEnabled()) {
                            fileLogger?.writeLog("$TAG, message==: $text")
                        }
                        dispatchMessage(text, socket, generation)
                    }

                    override fun onMessage(socket: WebSocket, bytes: ByteString) {
                        if (!isCurrentSocket(socket, generation)) {
                            return
                        }
                        try {
                            val jsonStr = parseResponse(bytes, socket, generation)
                            if (jsonStr.isNotEmpty()) {
                                dispatchMessage(jsonStr, socket, generation)
                            }
                        } catch (e: Exception) {
                            AppLogger.tag("").d("$TAG, Error parsing binary message: $e")
                            if (isFileLoggingEnabled()) {
                                fileLogger?.writeLog("$TAG, Error parsing binary message: $e")
                            }
                        }
                    }

                    override fun onFailure(socket: WebSocket, t: Throwable, response: Response?) {
                        val logId = response?.header("X-Tt-Logid") ?: ""
                        AppLogger.tag("").d(
                            "$TAG, WebSocket Failure: connectId=$reqId, " +
                                "logId=${logId.ifBlank { "none" }}, http=${response?.code ?: -1}, error=$t"
                        )
                        if (isFileLoggingEnabled()) {
                            fileLogger?.writeLog(
                                "$TAG, WebSocket Failure: connectId=$reqId, " +
                                    "logId=${logId.ifBlank { "none" }}, http=${response?.code ?: -1}, error=$t"
                            )
                        }
                        // The action is chosen under the lock and carried out outside it, so
                        // reconnection and listener callbacks never run holding this.
                        val action = synchronized(this@VolcAsrClient) {
                            if (!isCurrentSocket(socket, generation)) {
                                SocketAction.IGNORE
                            } else {
                                isConnected.set(false)
                                isReadyForFinalPacket.set(false)
                                // Clearing webSocket makes any later callback from this socket
                                // fail isCurrentSocket. onFailure and onClosing for the same drop
                                // therefore cannot act twice.
                                webSocket = null
                                // File sessions never reconnect; any failure ends them. A live
                                // session reconnects until a stop or the last packet. A failure
                                // after the last packet counts as a normal end.
                                if (isFileUploadSession.get()) {
                                    SocketAction.FAILED
                                } else if (!isStopRequested.get() && !isLastPacketSent.get()) {
                                    SocketAction.RECONNECT
                                } else if (isLastPacketSent.get()) {
                                    SocketAction.CLOSED
                                } else {
                                    SocketAction.FAILED
                                }
                            }
                        }
                        // A new session may start between the lock and here.
                        if (generation != sessionGeneration.get()) {
                            return
                        }
                        when (action) {
                            SocketAction.RECONNECT -> {
                                mainHandler.post {
                                    // Checked again on the main thread because the session may end
                                    // or change before the post runs.
                                    if (generation == sessionGeneration.get() && !isStopRequested.get() && !isTerminalNotified.get()) {
                                        ToastUtils.showToast("${response?.code ?: -1}语音重连中...")
                                    }
                                }
                                handleReconnection(t, generation)
                            }
                            SocketAction.CLOSED -> {
                                AppLogger.tag("").d("$TAG, WebSocket closed after final packet; treating failure as session end")
                                if (isFileLoggingEnabled()) {
                                    fileLogger?.writeLog("$TAG, WebSocket closed after final packet; treating failure as session end")
                                }
                                notifyClosed(generation)
                            }
                            SocketAction.FAILED -> {
                                prepareStopSession(generation)
                                notifyRetryFailed(t, generation)
                            }
                            SocketAction.IGNORE -> Unit
                        }
                    }

                    override fun onClosing(socket: WebSocket, code: Int, reason: String) {
                        AppLogger.tag("").d("$TAG, WebSocket Closing: $code / $reason")
                        if (isFileLoggingEnabled()) {
                            fileLogger?.writeLog("$TAG, WebSocket Closing: $code / $reason")
                        }
                        // Answers the server's close frame so the close handshake finishes.
                        socket.close(1000, null)
                        val action = synchronized(this@VolcAsrClient) {
                            if (!isCurrentSocket(socket, generation)) {
                                SocketAction.IGNORE
                            } else {
                                isConnected.set(false)
                                isReadyForFinalPacket.set(false)
                                webSocket = null
                                if (isFileUploadSession.get()) {
                                    // For a file upload, only a normal 1000 close after the last
                                    // packet counts as success. Any other close fails the session.
                                    if (code == 1000 && isLastPacketSent.get()) {
                                        SocketAction.CLOSED
                                    } else {
                                        SocketAction.FAILED
                                    }
                                } else if (!isStopRequested.get() && !isLastPacketSent.get()) {
                                    SocketAction.RECONNECT
                                } else if (isLastPacketSent.get()) {
                                    SocketAction.CLOSED
                                } else {
                                    SocketAction.FAILED
                                }
                            }
                        }
                        if (generation != sessionGeneration.get()) {
                            return
                        }
                        when (action) {
                            SocketAction.RECONNECT -> handleReconnection(generation = generation)
                            SocketAction.CLOSED -> notifyClosed(generation)
                            SocketAction.FAILED -> {
                                prepareStopSession(generation)
                                notifyRetryFailed(
                                    IllegalStateException("WebSocket closed before final audio packet: $code / $reason"),
                                    generation
                                )
                            }
                            SocketAction.IGNORE -> Unit
                        }
                    }
                })
            }
        }
        failureBeforeStart?.let { notifyRetryFailed(it, generation) }
    }

    /**
     * 校验回包中的错误信息：出错时关闭连接并重连或结束会话，否则通知消息
     */
    private fun dispatchMessage(text: String, sourceSocket: WebSocket, generation: Int) {
        val protocolError = try {
            val root = JSONObject(text)
            val error = root.optString("error")
            // A reply without "code" counts as success. A reply that is not JSON is treated as a
            // protocol error.
            val code = if (root.has("code")) root.optInt("code") else 20000000
            when {
                error.isNotBlank() -> IllegalStateException("Volc ASR error: $error")
                code != 20000000 -> IllegalStateException("Volc ASR error: code=$code")
                else -> null
            }
        } catch (e: Exception) {
            IllegalArgumentException("Invalid Volc ASR response", e)
        }
        val action: SocketAction
        val shouldNotifyMessage: Boolean
        synchronized(this) {
            if (!isCurrentSocket(sourceSocket, generation)) {
                return
            }
            if (protocolError != null) {
                isConnected.set(false)
                isReadyForFinalPacket.set(false)
                // Cleared before the socket is closed below, so the socket's own onClosing or
                // onFailure is ignored and cannot start a second reconnection.
                webSocket = null
                mainHandler.removeCallbacks(resetRetryRunnable)
                action = if (!isStopRequested.get() && !isFileUploadSession.get()) {
                    SocketAction.RECONNECT
                } else {
                    SocketAction.FAILED
                }
                shouldNotifyMessage = false
            } else {
                action = SocketAction.IGNORE
                shouldNotifyMessage = !isTerminalNotified.get()
            }
        }
        if (protocolError != null) {
            // Closed outside the lock, after the action is decided, so no OkHttp call or
            // reconnection runs while holding this.
            sourceSocket.close(1000, "Protocol error")
            when (action) {
                SocketAction.RECONNECT -> handleReconnection(protocolError, generation)
                SocketAction.FAILED -> {
                    prepareStopSession(generation)
                    notifyRetryFailed(protocolError, generation)
                }
                else -> Unit
            }
        } else if (shouldNotifyMessage) {
            notifyMessage(text, sourceSocket, generation)
        }
    }

    /**
     * 解析服务端回包
     */
    private fun parseResponse(bytes: ByteString, sourceSocket: WebSocket, generation: Int): String {
        try {
            if (bytes.size < 4) return ""

            val buffer = Buffer().write(bytes)

            // 1. Header (4 bytes)
            // 打印收到的二进制内容片段，用于排查协议问题
            // bytes.utf8() 会尝试将整个 buffer 转为字符串，如果太大可能导致 OOM，这里只打印前 32 个字节
            val debugContent = bytes.substring(0, minOf(bytes.size, 32)).utf8()
            AppLogger.tag("").d("$TAG, Received Binary Message (${bytes.size} bytes): $debugContent...")
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog("$TAG, Received Binary Message (${bytes.size} bytes): $debugContent...")
            }

            buffer.readByte() // protocol version, header size
            buffer.readByte() // msg type, flags
            val b2 = buffer.readByte().toInt() // serialization, compression
            buffer.readByte() // reserved

            val compression = b2 and 0x0F

            // 2. Optional Header (Sequence)
            // 检查是否有额外的序列号字段 (剩余长度 >= 8 且 符合格式)
            // Server Error 帧: <Code(4)><SizeOfError(4)><ErrorMsg>
            // 这里的 "Size" 是错误信息的长度，而不是 Payload 的长度
            if (buffer.size >= 8) {
                // Peeks without consuming. If the int after the first 4 bytes equals the bytes
                // left past those 8, the first int is a sequence number or error code and is
                // skipped. For example, 4 + 4 + 12 bytes with 12 in the second int skips the first
                // int and reads 12 as the size.
                val peek = buffer.peek()
                peek.skip(4) // 跳过 Code
                val sizeField = peek.readInt().toLong()
                // 如果 sizeField 等于剩余的 buffer 长度，说明这是一个 Error 帧 (Code + Size + Msg)
                if (sizeField == (buffer.size - 8)) {
                    val code = buffer.readInt()
                    AppLogger.tag("").d("$TAG, Parsed Extra Data (Seq/Err): $code")
                    if (isFileLoggingEnabled()) {
                        fileLogger?.writeLog("$TAG, Parsed Extra Data (Seq/Err): $code")
                    }

                    // 这里只读取并打印 Code，后续按 Payload Size + Payload 继续解析
                }
            }

            // 检查是否读完了
            if (buffer.exhausted()) return ""

            // 3. Payload Size (4 bytes, Big Endian)
            val payloadSize = buffer.readInt()

            // 负数的 payloadSize 视为无效
            if (payloadSize < 0) {
                AppLogger.tag("").d("$TAG, Invalid payload size: $payloadSize")
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog("$TAG, Invalid payload size: $payloadSize")
                }
                return ""
            }

            // 设置安全上限：10MB
            if (payloadSize > 10 * 1024 * 1024) {
                AppLogger.tag("").d("$TAG, Payload size too large: $payloadSize bytes. Rejecting to prevent OOM.")
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog("$TAG, Payload size too large: $payloadSize bytes. Rejecting to prevent OOM.")
                }
                return ""
            }

            // 4. Payload
            if (buffer.size >= payloadSize) {
                val payloadBytes = buffer.readByteArray(payloadSize.toLong())

                // 注意：如果上面错误处理逻辑触发了，这里 payloadBytes 可能是 Error Msg
                // 如果 Error Msg 本身是 JSON 字符串，下面的解析逻辑也能兼容

                // 解压 (如果 compression == 1)
                // 否则直接使用 payloadBytes
                val finalBytes = if (compression == 1) {
                    try {
                        gunzip(payloadBytes)
                    } catch (e: Exception) {
                        AppLogger.tag("").d("$TAG, Decompression failed, maybe raw string?: $e")
                        if (isFileLoggingEnabled()) {
                            fileLogger?.writeLog("$TAG, Decompression failed, maybe raw string?: $e")
                        }
                        payloadBytes
                    }
                } else {
                    payloadBytes
                }

                val jsonStr = String(finalBytes, Charsets.UTF_8)
                AppLogger.tag("").d("$TAG, Parsed JSON: $jsonStr")
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog("$TAG, Parsed JSON: $jsonStr")
                }

                // 检查服务端内部错误 (如 code 550xxxxx) 并触发重试
                try {
                    val json = JSONObject(jsonStr)
                    if (json.has("code")) {
                        val code = json.optInt("code")
                        // 20000000 表示成功
                        if (code != 20000000) {
                            // 如果是服务器内部错误，且还在连接中，尝试重连
                            if (!isStopRequested.get() && !isFileUploadSession.get() && code.toString()
                                    .startsWith("550")
                            ) {
                                AppLogger.tag("").d("$TAG, Server Error $code detected. Initiating retry...")
                                if (isFileLoggingEnabled()) {
                                    fileLogger?.writeLog("$TAG, Server Error $code detected. Initiating retry...")
                                }
                                sourceSocket.close(1000, "Server Error")
                                handleReconnection(Exception("Server Error $code"), generation)
                                return ""
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                return jsonStr
            } else {
                AppLogger.tag("").d("$TAG, Incomplete packet: expected $payloadSize, got ${buffer.size}")
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog("$TAG, Incomplete packet: expected $payloadSize, got ${buffer.size}")
                }
            }

        } catch (e: Exception) {
            AppLogger.tag("").d("$TAG, Error parsing binary message: $e")
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog("$TAG, Error parsing binary message: $e")
            }
        }
        return ""
    }

    /**
     * 构建 Full Client Request (Header + JSON Config)
     */
    private fun generateStartPayload(): JSONObject {
        val root = JSONObject()

        // User Field
        val uidObj = JSONObject()
        uidObj.put("uid", uid) // uid can be client's custom identifier
        root.put("user", uidObj)

        // Audio Field
        val audioObj = JSONObject()
        // Audio sent must match this: 16000 Hz × 2 bytes × 1 channel = 32,000 bytes per second, so
        // a 4096-byte upload chunk is 128 ms of audio.
        audioObj.put("format", "pcm")
        audioObj.put("rate", 16000)
        audioObj.put("bits", 16)
        audioObj.put("channel", 1)
        audioObj.put("codec", "raw")
        root.put("audio", audioObj)

        val vocabularyObj = JSONObject().apply {
            put("boosting_table_id", "YOUR_BOOSTING_TABLE_ID")
        }

        // Request Field
        val reqObj = JSONObject()
        reqObj.put("model_name", "bigmodel")
        reqObj.put("enable_nonstream", true)
        reqObj.put("result_type", "single")
        reqObj.put("end_window_size", 3000) // 强制判停时间ms
        reqObj.put("enable_ddc", true)
        reqObj.put("corpus", vocabularyObj)

        root.put("request", reqObj)

        return root
    }

    /**
     * 发送音频帧
     */
    private fun sendAudioFrame(data: ByteArray, isLast: Boolean): Boolean {
        val ws = webSocket ?: return false

        // The last frame sets the last-packet flag; stopSession sends it with an empty payload.
        val flags = if (isLast) FLAG_LAST_AUDIO_PACKET else FLAG_NONE

        try {
            val frame = buildFrame(
                msgType = MSG_TYPE_AUDIO_ONLY_REQUEST,
                flags = flags,
                serialization = SERIALIZATION_NONE,         // 音频不需要JSON序列化
                compression = COMPRESSION_GZIP,             // 音频也使用 Gzip 压缩
                payload = data
            )
            // OkHttp returns false when the socket is closing or closed or its send queue is full;
            // the frame is then dropped.
            return ws.send(frame)
        } catch (e: Exception) {
            AppLogger.tag("").d("$TAG, Failed to send Audio Frame: $e")
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog("$TAG, Failed to send Audio Frame: $e")
            }
            return false
        }
    }

    /**
     * 发送初始配置帧
     */
    private fun sendFullClientRequest(ws: WebSocket) {
        try {
            val jsonStr = generateStartPayload().toString()
            val jsonBytes = jsonStr.toByteArray()
            val frame = buildFrame(
                msgType = MSG_TYPE_FULL_CLIENT_REQUEST,
                flags = FLAG_NONE,
                serialization = SERIALIZATION_JSON,
                compression = COMPRESSION_GZIP, // Payload 使用 Gzip 压缩
                payload = jsonBytes
            )
            ws.send(frame)
            AppLogger.tag("").d("$TAG, Sent Full Client Request")
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog("$TAG, Sent Full Client Request")
            }
        } catch (e: Exception) {
            AppLogger.tag("").d("$TAG, Failed to send Full Client Request: $e")
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog("$TAG, Failed to send Full Client Request: $e")
            }
        }
    }

    // --- 辅助工具方法 ---

    private fun gzip(data: ByteArray): ByteArray {
        val bos = ByteArrayOutputStream()
        GZIPOutputStream(bos).use { it.write(data) }
        return bos.toByteArray()
    }

    private fun gunzip(data: ByteArray): ByteArray {
        val bis = ByteArrayInputStream(data)
        GZIPInputStream(bis).use { return it.readBytes() }
    }

    /**
     * 处理重连逻辑
     */
    private fun handleReconnection(t: Throwable? = null, generation: Int) {
        mainHandler.removeCallbacks(resetRetryRunnable)

        if (generation != sessionGeneration.get()) {
            return
        }
        // After a stop request a drop ends the session with a failure instead of reconnecting.
        if (isStopRequested.get()) {
            notifyRetryFailed(t ?: IllegalStateException("Connection stopped before final audio packet"), generation)
            return
        }

        // onFailure, onClosing and protocol errors can all report the same drop; only the first
        // schedules a retry. connect clears the flag so the next connection can schedule again.
        if (isReconnectScheduled.compareAndSet(false, true)) {
            if (retryCount < MAX_RETRY_COUNT) {
                retryCount++
                val delay = retryCount * 1000L // 简单退避
                AppLogger.tag("").d("$TAG, Connection lost. Retrying ($retryCount/$MAX_RETRY_COUNT) in ${delay}ms...")
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog("$TAG, Connection lost. Retrying ($retryCount/$MAX_RETRY_COUNT) in ${delay}ms...")
                }

                Thread {
                    try {
                        Thread.sleep(delay)
                    } catch (e: InterruptedException) {
                    }
                    // Runs after the sleep; the session may have changed or stopped meanwhile.
                    // connect checks the generation again.
                    if (generation != sessionGeneration.get()) {
                        AppLogger.tag("").d("$TAG, Stale retry ignored: generation=$generation")
                        if (isFileLoggingEnabled()) {
                            fileLogger?.writeLog("$TAG, Stale retry ignored: generation=$generation")
                        }
                        return@Thread
                    }
                    if (isStopRequested.get()) {
                        AppLogger.tag("").d("$TAG, Retry cancelled: stop already requested")
                        if (isFileLoggingEnabled()) {
                            fileLogger?.writeLog("$TAG, Retry cancelled: stop already requested")
                        }
                        notifyRetryFailed(t ?: IllegalStateException("Retry cancelled before final audio packet"), generation)
                        return@Thread
                    }
                    AppLogger.tag("").d("$TAG, Executing retry $retryCount")
                    if (isFileLoggingEnabled()) {
                        fileLogger?.writeLog("$TAG, Executing retry $retryCount")
                    }
                    connect(isRetry = false, generation = generation)
                }.start()
            } else {
                if (isStopRequested.get()) {
                    notifyRetryFailed(t ?: IllegalStateException("Connection stopped before final audio packet"), generation)
                    return
                }
                AppLogger.tag("").d("$TAG, Max retry count reached. Giving up.")
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog("$TAG, Max retry count reached. Giving up.")
                }
                notifyRetryFailed(t ?: Exception("Connection lost and max retry reached"), generation)
            }
        } else {
            AppLogger.tag("").d("$TAG, Reconnect already scheduled: generation=$generation")
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog("$TAG, Reconnect already scheduled: generation=$generation")
            }
        }
    }

    /**
     * Requires both the same generation and the same socket instance as the one stored in
     * webSocket.
     */
    private fun isCurrentSocket(socket: WebSocket, generation: Int): Boolean {
        return generation == sessionGeneration.get() && webSocket == socket
    }

    private fun notifyOpen(socket: WebSocket, generation: Int): Boolean {
        synchronized(listenerCallbackLock) {
            val shouldNotify = synchronized(this@VolcAsrClient) {
                isCurrentSocket(socket, generation) && isConnected.get() && !isTerminalNotified.get()
            }
            if (shouldNotify) {
                listener.onOpen()
            }
            return shouldNotify
        }
    }

    private fun notifyMessage(text: String, socket: WebSocket, generation: Int) {
        synchronized(listenerCallbackLock) {
            val shouldNotify = synchronized(this@VolcAsrClient) {
                isCurrentSocket(socket, generation) && !isTerminalNotified.get()
            }
            if (shouldNotify) {
                listener.onMessage(text)
            }
        }
    }

    private fun notifyClosed(generation: Int = sessionGeneration.get()) {
        val shouldNotify = synchronized(this) {
            generation == sessionGeneration.get() && isTerminalNotified.compareAndSet(false, true)
        }
        if (shouldNotify) {
            synchronized(listenerCallbackLock) {
                // Checked again under listenerCallbackLock: a new session may start between
                // claiming the terminal flag and reaching the listener, and its callback must not
                // receive this generation's close.
                val currentGeneration = synchronized(this) {
                    generation == sessionGeneration.get() && isTerminalNotified.get()
                }
                if (currentGeneration) {
                    listener.onClosed()
                }
            }
        }
    }

    private fun notifyRetryFailed(t: Throwable, generation: Int = sessionGeneration.get()) {
        val shouldNotify = synchronized(this) {
            generation == sessionGeneration.get() && isTerminalNotified.compareAndSet(false, true)
        }
        if (shouldNotify) {
            synchronized(listenerCallbackLock) {
                val currentGeneration = synchronized(this) {
                    generation == sessionGeneration.get() && isTerminalNotified.get()
                }
                if (currentGeneration) {
                    listener.onRetryFailed(t)
                }
            }
        }
    }

    /**
     * 正常对话用
     */
    fun startSession() {
        // The generation bump and the flag resets happen together under the lock, so no callback
        // sees the new generation with the old session's flags.
        val generation = synchronized(this) {
            // Stops a reset posted by the previous connection from clearing the new session's
            // count late.
            mainHandler.removeCallbacks(resetRetryRunnable)
            val nextGeneration = sessionGeneration.incrementAndGet()
            isStopRequested.set(false)
            isFinishRequested.set(false)
            isLastPacketSent.set(false)
            isTerminalNotified.set(false)
            isFileUploadSession.set(false)
            isReconnectScheduled.set(false)
            isReadyForFinalPacket.set(false)
            retryCount = 0
            nextGeneration
        }
        AppLogger.tag("").d("$TAG, Starting new socket session")
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog("$TAG, Starting new socket session")
        }
        connect(isRetry = false, generation = generation)
    }

    @Synchronized
    fun prepareStopSession() {
        prepareStopSession(sessionGeneration.get())
    }

    /**
     * Marks the session as stopping so later drops fail instead of reconnecting. Returns false for
     * a stale generation.
     */
    private fun prepareStopSession(generation: Int): Boolean {
        return synchronized(this) {
            if (generation != sessionGeneration.get()) {
                false
            } else {
                isStopRequested.set(true)
                mainHandler.removeCallbacks(resetRetryRunnable)
                true
            }
        }
    }

    fun sendAudioData(data: ByteArray, length: Int): Boolean {
        synchronized(this) {
            // Once the last packet is sent the stream is closed, so further audio is refused.
            if (isLastPacketSent.get()) {
                AppLogger.tag("").d("$TAG, Audio chunk rejected after stop: lastPacketSent=${isLastPacketSent.get()}")
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog("$TAG, Audio chunk rejected after stop: lastPacketSent=${isLastPacketSent.get()}")
                }
                return false
            }
            if (isConnected.get() && webSocket != null) {
                // length must be between 0 and data.size, or copyOfRange throws before the try
                // below.
                val validData = if (length != data.size) {
                    data.copyOfRange(0, length)
                } else {
                    data
                }

                try {
                    val res = sendAudioFrame(validData, false)
                    if (!res) {
                        AppLogger.tag("").d("$TAG, WebSocket queue full or closed, send failed.")
                        if (isFileLoggingEnabled()) {
                            fileLogger?.writeLog("$TAG, WebSocket queue full or closed, send failed.")
                        }
                    }
                    return res
                } catch (e: Exception) {
                    AppLogger.tag("").d("$TAG, Send exception: $e")
                    if (isFileLoggingEnabled()) {
                        fileLogger?.writeLog("$TAG, Send exception: $e")
                    }
                    return false
                }
            } else {
                AppLogger.tag("").d("$TAG, Socket not connected, audio chunk dropped")
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog("$TAG, Socket not connected, audio chunk dropped")
                }
                return false
            }
        }
    }

    fun stopSession() {
        val generation = sessionGeneration.get()
        var failure: Throwable? = null

        synchronized(this) {
            isFinishRequested.set(true)
            prepareStopSession(generation)

            // Before the listener has seen onOpen, only the flags are set. onOpen calls
            // stopSession again once the connection is ready.
            if (!isConnected.get() || !isReadyForFinalPacket.get()) {
                AppLogger.tag("").d(
                    "$TAG, Stop requested before audio flush completed; last packet deferred: " +
                            "connected=${isConnected.get()}, readyForFinal=${isReadyForFinalPacket.get()}"
                )
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(
                        "$TAG, Stop requested before audio flush completed; last packet deferred: " +
                                "connected=${isConnected.get()}, readyForFinal=${isReadyForFinalPacket.get()}"
                    )
                }
                return
            }

            // Only one caller sends the last packet. If the send fails the flag is cleared so a
            // later stop can try again.
            if (!isLastPacketSent.compareAndSet(false, true)) {
                AppLogger.tag("").d("$TAG, Stop session ignored: last audio packet already sent")
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog("$TAG, Stop session ignored: last audio packet already sent")
                }
                return
            }

            AppLogger.tag("").d("$TAG, Sending stop session signal (Last Audio Packet)")
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog("$TAG, Sending stop session signal (Last Audio Packet)")
            }

            // 发送空音频包作为结束标志
            val res = sendAudioFrame(ByteArray(0), true)
            if (!res) {
                isLastPacketSent.set(false)
                AppLogger.tag("").d("$TAG, Failed to send stop session signal")
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog("$TAG, Failed to send stop session signal")
                }
                failure = IllegalStateException("Failed to send last audio packet")
            }
        }
        // Reported after leaving the lock to keep the lock order.
        failure?.let { notifyRetryFailed(it, generation) }
    }

    /**
     * 识别失败时重新发起识别用，录制的语音为文件
     */
    fun retryWithFile(file: File) {
        val generation = synchronized(this) {
            mainHandler.removeCallbacks(resetRetryRunnable)
            val nextGeneration = sessionGeneration.incrementAndGet()
            isStopRequested.set(false)
            isFinishRequested.set(false)
            isLastPacketSent.set(false)
            isTerminalNotified.set(false)
            // Marks this generation as one that never reconnects: every drop or server error fails
            // it.
            isFileUploadSession.set(true)
            isReconnectScheduled.set(false)
            isReadyForFinalPacket.set(false)
            retryCount = 0
            nextGeneration
        }
        connect(isRetry = true, pendingFile = file, generation = generation)
    }

    /**
     * retryWithFile内部方法
     * @param sessionSocket 启动该次上传的连接；连接不再是当前连接时停止上传
     */
    private fun uploadFileStreamInternal(file: File, sessionSocket: WebSocket, generation: Int) {
        try {
            FileInputStream(file).use { fis ->
                val chunkSize = 4096
                // Reusing this buffer is possible because each chunk is compressed into a new
                // frame before sendAudioData returns.
                val buffer = ByteArray(chunkSize) // 使用新的 buffer 避免竞争
                var len: Int
                while (!isStopRequested.get() && fis.read(buffer).also { len = it } >= 0) {
                    val currentBuffer = if (len == chunkSize) buffer else buffer.copyOfRange(0, len)
                    // sendAudioData re-enters this same lock. null means the socket is no longer
                    // current and the upload stops quietly. A lost connection throws and is
                    // reported as a failure below.
                    val result = synchronized(this) {
                        if (!isCurrentSocket(sessionSocket, generation)) {
                            null
                        } else if (!isConnected.get()) {
                            throw IllegalStateException("Connection lost while uploading cached audio")
                        } else {
                            sendAudioData(currentBuffer, currentBuffer.size)
                        }
                    }
                    if (result == null) {
                        AppLogger.tag("").d("$TAG, Stale cached audio upload stopped: generation=$generation")
                        if (isFileLoggingEnabled()) {
                            fileLogger?.writeLog("$TAG, Stale cached audio upload stopped: generation=$generation")
                        }
                        return
                    }
                    if (!result) {
                        throw IllegalStateException("Failed to upload cached audio")
                    }
                    // 128 ms of audio every 20 ms plus send time, faster than real time.
                    Thread.sleep(20) // 控制发送速率
                }
            }

            // 文件读完后，发送结束帧
            val shouldStop = synchronized(this@VolcAsrClient) {
                // No last packet after a stop request or a socket change; whoever stopped the
                // session is responsible for ending it.
                isCurrentSocket(sessionSocket, generation) && !isStopRequested.get()
            }
            if (shouldStop) {
                AppLogger.tag("").d("$TAG, File upload complete, sending last packet")
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog("$TAG, File upload complete, sending last packet")
                }
                stopSession()
            }
        } catch (e: Exception) {
            AppLogger.tag("").d("$TAG, File upload failed: $e")
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog("$TAG, File upload failed: $e")
            }
            // Failures from an older generation are only logged.
            if (generation == sessionGeneration.get()) {
                prepareStopSession(generation)
                notifyRetryFailed(e, generation)
            }
        }
    }

    /**
     * onClosed and onRetryFailed are terminal: at most one is called per generation, and onOpen
     * and onMessage are not called after it.
     */
    interface AsrListener {
        fun onOpen()
        fun onMessage(text: String)
        fun onError(t: Throwable)
        fun onClosed()
        fun onRetryFailed(t: Throwable)
    }

    companion object {
        private const val TAG = "VolcAsrClient"
        private const val PROTOCOL_VERSION = 0b0001
        private const val HEADER_SIZE = 0b0001
        private const val MSG_TYPE_FULL_CLIENT_REQUEST = 0b0001
        private const val MSG_TYPE_AUDIO_ONLY_REQUEST = 0b0010
        private const val FLAG_NONE = 0b0000
        private const val FLAG_LAST_AUDIO_PACKET = 0b0010
        private const val SERIALIZATION_NONE = 0b0000
        private const val SERIALIZATION_JSON = 0b0001
        private const val COMPRESSION_GZIP = 0b0001
        private const val SERVER_URL = "wss://openspeech.bytedance.com/api/v3/sauc/bigmodel_async"
        /**
         * Reconnections allowed before retryCount resets after a stable connection.
         */
        private const val MAX_RETRY_COUNT = 2
    }
}
