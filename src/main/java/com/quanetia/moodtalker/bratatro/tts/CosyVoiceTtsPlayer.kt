/*
 * Plays streamed mono 16-bit PCM, at 24000 Hz unless another rate is given, through a streaming
 * AudioTrack fed from a queue. Producers enqueue chunks with writeData and an empty end chunk with
 * signalEnd. start spawns a play thread that writes the first chunk before calling play(), reports
 * onTtsPlayStarted, writes later chunks fully, and reports onTtsPlayComplete when it exits.
 * pausePlay and resumePlay flip a paused flag under playbackLock, which the thread polls between
 * and during writes. stop clears the queue and offers a shared marker, counted by stopCount, that
 * ends the older thread while a newer session skips it; release ends everything and frees the
 * track.
 */
package com.quanetia.moodtalker.bratatro.tts

import timber.log.Timber
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * CosyVoice TTS 音频播放器
 *
 * 默认采样率 24000Hz，单声道，16bit PCM。
 *
 * @param sampleRate 采样率，默认 24000Hz
 */
class CosyVoiceTtsPlayer(private val sampleRate: Int = DEFAULT_SAMPLE_RATE) {

    /**
     * Format constants used by init; at the default rate one second of audio is 24000 frames of 2
     * bytes, so 48000 bytes.
     */
    companion object {
        private const val TAG = "CosyVoiceTtsPlayer"
        const val DEFAULT_SAMPLE_RATE = 24000

        private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_MONO
        private const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    }

    /**
     * TTS 播放器回调接口
     */
    interface TtsPlayerListener {
        /**
         * 开始播放回调（第一帧音频数据写入后）
         */
        fun onTtsPlayStarted()

        /**
         * 播放完成回调
         */
        fun onTtsPlayComplete()
    }

    /**
     * TTS 播放器回调
     */
    var listener: TtsPlayerListener? = null

    /**
     * Created lazily by init and reused across start/stop sessions; only release sets it back to
     * null.
     */
    private var audioTrack: AudioTrack? = null
    /**
     * Holds the latest play thread so release can interrupt it out of a blocking take().
     */
    private var playThread: Thread? = null
    /** 是否正在运行，start 后为 true，release、stop 或播放自然结束后为 false */
    private val isPlaying = AtomicBoolean(false)
    /** 是否已释放（release 调用后为 true），释放后 writeData 不再接数据 */
    private val isReleased = AtomicBoolean(false)
    /** 是否已通知开始播放（开始播放后通知一次开始） */
    private val hasNotifiedStarted = AtomicBoolean(false)
    /**
     * Unbounded queue, so writeData never blocks or drops chunks; chunks play in offer order, and
     * empty arrays act as end markers.
     */
    private val audioQueue = LinkedBlockingQueue<ByteArray>()
    /** End marker offered by stop(); a later session skips one still left in the queue. */
    private val stopMarker = ByteArray(0)
    /**
     * Counts stop() calls. A play thread started before the latest stop ends, even if start() ran
     * again since; one started after it skips that stop's marker.
     */
    private val stopCount = AtomicInteger(0)

    /** 是否暂停播放 */
    @Volatile
    private var isPausedInternal = false
    /** 是否已开始播放（首帧已处理） */
    private var hasStartedPlayback = false
    /** 播放状态锁，保证暂停/恢复的原子性 */
    private val playbackLock = Object()

    /** 获取采样率 */
    val currentSampleRate: Int
        get() = sampleRate

    /**
     * 初始化 AudioTrack
     */
    fun init() {
        // A track left over from an earlier session is reused, so starting again after stop does
        // not build a new one.
        if (audioTrack != null) {
            return
        }

        // The minimum buffer size for this format becomes the track's buffer; the trailing 0
        // passed below asks the framework to generate an audio session id.
        val bufferSize = AudioTrack.getMinBufferSize(sampleRate, CHANNEL_CONFIG, AUDIO_FORMAT)
        audioTrack = AudioTrack(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build(),
            AudioFormat.Builder()
                .setSampleRate(sampleRate)
                .setChannelMask(CHANNEL_CONFIG)
                .setEncoding(AUDIO_FORMAT)
                .build(),
            bufferSize,
            AudioTrack.MODE_STREAM,
            0
        )
        val logMsg = "$TAG init, sampleRate=$sampleRate, bufferSize=$bufferSize"
        Timber.tag("").d(logMsg)
        if (isFileLoggingEnabled) fileLogger?.writeLog(logMsg)
    }

    /**
     * 开始播放线程
     * 注意：start 不会重复启动
     */
    fun start() {
        // getAndSet claims the running flag atomically, so when two callers race on start only one
        // of them goes on to create a thread.
        if (isPlaying.getAndSet(true)) {
            val logMsg = "$TAG start skipped, already playing"
            Timber.tag("").d(logMsg)
            if (isFileLoggingEnabled) fileLogger?.writeLog(logMsg)
            return
        }
        if (isReleased.get()) {
            val logMsg = "$TAG start skipped, already released"
            Timber.tag("").d(logMsg)
            if (isFileLoggingEnabled) fileLogger?.writeLog(logMsg)
            return
        }

        init()
        // Cleared for each session so that every session's first chunk again takes the
        // write-then-play() path and fires onTtsPlayStarted.
        hasNotifiedStarted.set(false)
        // Snapshot of the stop count; for example, start at count 2, then stop makes it 3, and
        // this thread's loop condition fails even if start has run again since.
        val stopsAtStart = stopCount.get()

        playThread = Thread({
            val threadStartMsg = "$TAG playThread started, sampleRate=$sampleRate"
            Timber.tag("").d(threadStartMsg)
            if (isFileLoggingEnabled) fileLogger?.writeLog(threadStartMsg)
            while (isPlaying.get() && !isReleased.get() && stopCount.get() == stopsAtStart) {
                try {
                    // take() blocks while the queue is empty; release interrupts it, which leads
                    // to the InterruptedException handler below.
                    val audioData = audioQueue.take()
                    // 空数据作为结束标记，说明所有数据已写入
                    if (audioData.isEmpty()) {
                        // signalEnd offers a fresh empty array, so identity separates it from
                        // stopMarker; a stopMarker seen while the count still equals the snapshot
                        // came from a stop before this start and is skipped.
                        if (audioData === stopMarker && stopCount.get() == stopsAtStart) {
                            continue
                        }
                        val logMsg = "$TAG received end signal, queueSize=${audioQueue.size}, break loop"
                        Timber.tag("").d(logMsg)
                        if (isFileLoggingEnabled) fileLogger?.writeLog(logMsg)
                        // stop() has already cleared isPlaying, and a start() since then owns it.
                        if (audioData !== stopMarker) isPlaying.set(false)
                        break
                    }
                    // 第一块数据：开始播放，通知开始
                    if (hasNotifiedStarted.compareAndSet(false, true)) {
                        val notifyStartedMsg = "$TAG onTtsPlayStarted, first frame size=${audioData.size}"
                        Timber.tag("").d(notifyStartedMsg)
                        if (isFileLoggingEnabled) fileLogger?.writeLog(notifyStartedMsg)

                        // 确保在写入数据前检查状态，并初始化播放状态
                        if (isPlaying.get() && !isReleased.get()) {
                            val startTime = System.currentTimeMillis()

                            // 在锁内写入首帧并启动播放，与暂停/恢复互斥
                            val initialWritten = synchronized(playbackLock) {
                                val written = if (!isPausedInternal) {
                                    // 1. 写入第一帧音频数据
                                    val result = audioTrack?.write(audioData, 0, audioData.size) ?: -1

                                    val logMsg = "$TAG first frame initial write: size=${audioData.size}, written=$result"
                                    Timber.tag("").d(logMsg)
                                    if (isFileLoggingEnabled) fileLogger?.writeLog(logMsg)

                                    // 2. 调用 play() 开始播放
                                    audioTrack?.play()

                                    val playMsg = "$TAG audioTrack play() started with first data"
                                    Timber.tag("").d(playMsg)
                                    if (isFileLoggingEnabled) fileLogger?.writeLog(playMsg)

                                    // A negative error code counts as zero written, so
                                    // writeDataFully retries the whole frame; if a 4800-byte frame
                                    // had 1920 bytes accepted, it continues from offset 1920.
                                    if (result > 0) result else 0
                                } else {
                                    0
                                }

                                // 3. 标记为已开始播放
                                hasStartedPlayback = true

                                written
                            }

                            // Called on the play thread, outside the lock, after play() or after a
                            // start that happened while paused.
                            listener?.onTtsPlayStarted()

                            // 写入首帧剩余数据
                            val bytesWritten = writeDataFully(audioData, initialWritten)
                            val endTime = System.currentTimeMillis()

                            // 确保所有数据写入完成
                            if (bytesWritten != audioData.size) {
                                val errorLogMsg = "$TAG first frame write incomplete: expected=${audioData.size}, written=$bytesWritten, cost=${endTime - startTime}ms, isPaused=$isPausedInternal"
                                Timber.tag("").d(errorLogMsg)
                                if (isFileLoggingEnabled) fileLogger?.writeLog(errorLogMsg)
                                // A short count means writeDataFully stopped on an error, an
                                // interrupt, a stop or a release; the rest of this chunk is
                                // dropped, and the loop condition decides whether to go on.
                                continue
                            }

                            val completeMsg = "$TAG first frame fully written: size=${audioData.size}, cost=${endTime - startTime}ms"
                            Timber.tag("").d(completeMsg)
                            if (isFileLoggingEnabled) fileLogger?.writeLog(completeMsg)
                            continue
                        }
                        // Reached when stop or release ran between take and the check above; the
                        // chunk is discarded, and onPlayComplete still runs after the loop.
                        break
                    }
                    // 非第一帧数据块：直接写入，不调用 play()
                    // 重要：检查暂停状态，如果暂停则等待恢复
                    if (isPausedInternal) {
                        val pausedLogMsg = "$TAG playThread paused, waiting for resume, dataSize=${audioData.size}"
                        Timber.tag("").d(pausedLogMsg)
                        if (isFileLoggingEnabled) fileLogger?.writeLog(pausedLogMsg)

                        // 等待恢复
                        while (isPausedInternal && isPlaying.get() && !isReleased.get()) {
                            try {
                                Thread.sleep(10)
                            } catch (e: InterruptedException) {
                                // An interrupt only ends the wait; the check below decides whether
                                // the chunk is still written.
                                break
                            }
                        }

                        // 恢复后继续处理
                        val resumeDebugMsg = "$TAG playThread resumed, continuing playback, isPaused=$isPausedInternal"
                        Timber.tag("").d(resumeDebugMsg)
                        if (isFileLoggingEnabled) fileLogger?.writeLog(resumeDebugMsg)
                    }

                    // Catches a stop or release that happened during the wait, so the chunk is not
                    // written to a stopped or released track.
                    if (!isPlaying.get() || isReleased.get()) {
                        break
                    }
                    val startTime = System.currentTimeMillis()
                    // 保证 audioData 全部写入，防止因缓冲区满而丢失数据
                    val bytesWritten = writeDataFully(audioData, 0)
                    val endTime = System.currentTimeMillis()

                    // 确保所有数据写入完成
                    if (bytesWritten != audioData.size) {
                        val errorLogMsg = "$TAG writeData incomplete: expected=${audioData.size}, written=$bytesWritten, cost=${endTime - startTime}ms, isPaused=$isPausedInternal"
                        Timber.tag("").d(errorLogMsg)
                        if (isFileLoggingEnabled) fileLogger?.writeLog(errorLogMsg)
                        continue
                    }

                    // 性能监控：记录写入耗时
                    val writeTime = endTime - startTime
                    // 16 ms is about one 60 Hz frame and holds 768 bytes of audio at 24000 Hz mono
                    // 16-bit, so writes that block longer than that are logged.
                    if (writeTime > 16) { // 超过1帧时间
                        val warnLogMsg = "$TAG writeData slow: size=${audioData.size}, cost=${writeTime}ms, isPaused=$isPausedInternal"
                        Timber.tag("").d(warnLogMsg)
                        if (isFileLoggingEnabled) fileLogger?.writeLog(warnLogMsg)
                    }
                } catch (e: InterruptedException) {
                    Timber.tag("").d("$TAG play thread interrupted, break loop")
                    if (isFileLoggingEnabled) fileLogger?.writeLog("$TAG play thread interrupted, break loop")
                    break
                }
            }
            val exitMsg = "$TAG playThread exit, isPlaying=${isPlaying.get()}, isReleased=${isReleased.get()}, queueSize=${audioQueue.size}, calling onPlayComplete"
            Timber.tag("").d(exitMsg)
            if (isFileLoggingEnabled) fileLogger?.writeLog(exitMsg)
            // Runs on every exit path, including end signal, stop, release and interrupt, so each
            // play thread fires onTtsPlayComplete once, on itself.
            onPlayComplete()
        }, "$TAG-PlayThread")
        playThread?.start()
        val startMsg = "$TAG start"
        Timber.tag("").d(startMsg)
        if (isFileLoggingEnabled) fileLogger?.writeLog(startMsg)
    }

    /**
     * 多次写入直至 [data] 全部写入 AudioTrack 缓冲区。避免因缓冲区满导致的丢数据。
     * 暂停时会等待恢复继续写入。
     */
    private fun writeDataFully(data: ByteArray, offset: Int): Int {
        // Starts at offset, so the result is the absolute position reached in data, not the bytes
        // added by this call; callers compare it with data.size.
        var written = offset
        while (written < data.size && isPlaying.get() && !isReleased.get()) {
            // 检查暂停状态
            if (isPausedInternal) {
                val pausedDuringWriteMsg = "$TAG writeData paused at offset=$written/${data.size}, waiting for resume"
                Timber.tag("").d(pausedDuringWriteMsg)
                if (isFileLoggingEnabled) fileLogger?.writeLog(pausedDuringWriteMsg)

                // 等待恢复
                while (isPausedInternal && isPlaying.get() && !isReleased.get()) {
                    try {
                        Thread.sleep(10)
                    } catch (e: InterruptedException) {
                        // Returns the partial position so the caller logs an incomplete write
                        // instead of treating the chunk as done.
                        return written
                    }
                }

                val resumedDuringWriteMsg = "$TAG writeData resumed at offset=$written/${data.size}"
                Timber.tag("").d(resumedDuringWriteMsg)
                if (isFileLoggingEnabled) fileLogger?.writeLog(resumedDuringWriteMsg)

                if (!isPlaying.get() || isReleased.get()) break
            }

            // Writes the remainder of data; the result is the number of bytes accepted, possibly
            // fewer than asked, or a negative error code, and a null track gives -1.
            val n = audioTrack?.write(data, written, data.size - written) ?: -1
            when {
                n < 0 -> {
                    val errorMsg = "$TAG writeData error: written=$n at offset=$written/${data.size}, isPaused=$isPausedInternal"
                    Timber.tag("").d(errorMsg)
                    if (isFileLoggingEnabled) fileLogger?.writeLog(errorMsg)
                    break
                }
                n == 0 -> {
                    // 缓冲区暂时满，稍等再试（仅在未暂停时）
                    if (!isPausedInternal) {
                        try {
                            Thread.sleep(5)
                        } catch (_: InterruptedException) {
                            break
                        }
                    }
                }
                else -> written += n
            }
        }
        return written
    }

    /**
     * 写入音频数据（异步）
     *
     * @param data 音频数据
     */
    fun writeData(data: ByteArray) {
        // Chunks are refused only after release; before start or after stop they are queued and
        // played by the next session.
        if (isReleased.get()) {
            val skipMsg = "$TAG writeData skipped, released, size=${data.size}"
            Timber.tag("").d(skipMsg)
            if (isFileLoggingEnabled) fileLogger?.writeLog(skipMsg)
            return
        }
        // offer on an unbounded LinkedBlockingQueue always succeeds, so the producer is never
        // blocked.
        audioQueue.offer(data)
        val writeMsg = "$TAG writeData size=${data.size}, queueSize=${audioQueue.size}"
        Timber.tag("").d(writeMsg)
        if (isFileLoggingEnabled) fileLogger?.writeLog(writeMsg)
    }

    /**
     * 停止播放
     */
    fun stop() {
        val stopMsg = "$TAG stop, isPlaying=${isPlaying.get()}, queueSize=${audioQueue.size}"
        Timber.tag("").d(stopMsg)
        if (isFileLoggingEnabled) fileLogger?.writeLog(stopMsg)
        // synchronized 保证与播放暂停/恢复的原子性
        synchronized(playbackLock) {
            hasStartedPlayback = false
            isPausedInternal = false
        }
        // The count rises before the marker is offered, so a thread woken by the marker already
        // sees the new count and treats it as its own end.
        stopCount.incrementAndGet()
        isPlaying.set(false)
        // Drops every chunk not yet taken, including a pending signalEnd marker.
        audioQueue.clear()
        // 添加空数据作为结束标记，让线程能够自然结束
        audioQueue.offer(stopMarker)
        // The track is stopped but kept, so a later start reuses it, and that session's first
        // chunk calls play() again.
        audioTrack?.stop()
    }

    /**
     * 发送结束信号，通知音频数据已全部写入。
     * 在流式合成结束后调用，播放队列中剩余数据后会自然结束。
     */
    fun signalEnd() {
        if (isReleased.get()) {
            val skipMsg = "$TAG signalEnd skipped, released"
            Timber.tag("").d(skipMsg)
            if (isFileLoggingEnabled) fileLogger?.writeLog(skipMsg)
            return
        }
        val signalMsg = "$TAG signalEnd, queueSize=${audioQueue.size} (remaining data will be played)"
        Timber.tag("").d(signalMsg)
        if (isFileLoggingEnabled) fileLogger?.writeLog(signalMsg)
        // A new empty array rather than stopMarker, so the thread plays the chunks queued before
        // it, then clears isPlaying itself; if no thread is running, the next session ends on it.
        audioQueue.offer(ByteArray(0))
    }

    /**
     * 是否正在播放。为 false 时表示播放完成或已停止。
     * 注意：只要队列中有数据，就认为正在播放
     */
    fun isPlaying(): Boolean = isPlaying.get() && audioQueue.isNotEmpty()

    /**
     * 播放完成回调
     */
    private fun onPlayComplete() {
        val callbackMsg = "$TAG onPlayComplete, listener=${if (listener != null) "set" else "null"}"
        Timber.tag("").d(callbackMsg)
        if (isFileLoggingEnabled) fileLogger?.writeLog(callbackMsg)
        // The listener is read at call time and invoked on the play thread.
        listener?.onTtsPlayComplete()
    }

    /**
     * 暂停播放（音频数据继续缓冲）
     */
    fun pausePlay() {
        // Ignored unless a session is running, so a pause requested before start is not
        // remembered.
        if (isReleased.get() || !isPlaying.get()) return

        // synchronized 保证暂停操作的原子性
        synchronized(playbackLock) {
            isPausedInternal = true

            val pauseStateMsg = "$TAG pausePlay, queueSize=${audioQueue.size}, hasStartedPlayback=$hasStartedPlayback, audioTrackState=${audioTrack?.playState}"
            Timber.tag("").d(pauseStateMsg)
            if (isFileLoggingEnabled) fileLogger?.writeLog(pauseStateMsg)

            // 如果已经开始播放，暂停音频输出
            if (hasStartedPlayback) {
                audioTrack?.pause()

                val pauseMsg = "$TAG pausePlay audioTrack.paused, newState=${audioTrack?.playState}"
                Timber.tag("").d(pauseMsg)
                if (isFileLoggingEnabled) fileLogger?.writeLog(pauseMsg)
            }
        }
    }

    /**
     * 恢复播放
     */
    fun resumePlay() {
        if (isReleased.get() || !isPlaying.get()) return

        // synchronized 保证恢复操作的原子性
        synchronized(playbackLock) {
            // Read under the lock so the first-frame block cannot set hasStartedPlayback between
            // this read and the play() call.
            val wasStarted = hasStartedPlayback
            isPausedInternal = false

            val resumedMsg = "$TAG resumePlay, queueSize=${audioQueue.size}, hasStartedPlayback=$wasStarted, audioTrackState=${audioTrack?.playState}"
            Timber.tag("").d(resumedMsg)
            if (isFileLoggingEnabled) fileLogger?.writeLog(resumedMsg)

            // 如果播放已经开始，恢复音频输出
            if (wasStarted) {
                // Also covers a session started while paused, where play() was never called, so
                // this becomes that session's first play().
                audioTrack?.play()

                val playResumedMsg = "$TAG resumePlay audioTrack.play(), newState=${audioTrack?.playState}"
                Timber.tag("").d(playResumedMsg)
                if (isFileLoggingEnabled) fileLogger?.writeLog(playResumedMsg)
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        val releaseMsg = "$TAG release, isPlaying=${isPlaying.get()}, queueSize=${audioQueue.size}"
        Timber.tag("").d(releaseMsg)
        if (isFileLoggingEnabled) fileLogger?.writeLog(releaseMsg)
        // synchronized 保证与播放暂停/恢复的原子性
        synchronized(playbackLock) {
            hasStartedPlayback = false
            isPausedInternal = false
        }
        // Set before the interrupt so the woken thread's loop check and any later writeData both
        // see the released state.
        isReleased.set(true)
        isPlaying.set(false)
        audioQueue.clear()
        // The interrupt breaks a take() or sleep in the play thread; the thread is not joined, so
        // onPlayComplete may run after release returns.
        playThread?.interrupt()
        playThread = null
        // isReleased is never reset and start returns early once it is set, so after this the
        // player cannot be started again.
        audioTrack?.release()
        audioTrack = null
    }
}
