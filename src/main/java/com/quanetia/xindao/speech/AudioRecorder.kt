/*
 * Records 16 kHz mono 16-bit PCM from the microphone on a background thread, writing each chunk to
 * outputFile and passing a copy to onAudioData. start builds and starts the AudioRecord, then
 * spawns a thread that runs writeAudioData. stop clears the shared isRecording flag, stops and
 * releases the record, and joins the thread. The thread reads until the flag drops, then cleans up
 * on its own, clearing audioRecord and recordingThread only if they still refer to its run.
 * awaitStopped lets a caller wait for that cleanup after a stop that timed out.
 */
package com.quanetia.xindao.speech

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import logging.AppLogger
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 音频录制工具类
 * 负责：录制 PCM 格式音频并保存到文件
 */
class AudioRecorder(
    private val outputFile: File,
    private val onAudioData: (ByteArray, Int) -> Unit,
    private val onError: (Exception) -> Unit
) {
    companion object {
        private const val TAG = "AudioRecorder"
        const val SAMPLE_RATE = 16000  // 16kHz
        const val CHANNELS = AudioFormat.CHANNEL_IN_MONO  // 单声道
        const val ENCODING = AudioFormat.ENCODING_PCM_16BIT  // 16位PCM
    }

    private var audioRecord: AudioRecord? = null
    private var recordingThread: Thread? = null
    private val isRecording = AtomicBoolean(false)
    /**
     * 16000 samples/s × 2 bytes × 200 ms / 1000 = 6400 bytes per read.
     */
    private val packetSize = SAMPLE_RATE * 2 * 200 / 1000 // 200ms 音频数据
    /**
     * At least two packets (12800 bytes), or the platform minimum if that is larger.
     */
    private val bufferSize = maxOf(
        AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNELS, ENCODING),
        packetSize * 2
    )

    /**
     * The message lambda is always evaluated, then sent to AppLogger, and also to fileLogger when
     * file logging is enabled.
     */
    private fun log(message: () -> String) {
        val logMessage = message()
        AppLogger.tag(TAG).d(logMessage)
        if (isFileLoggingEnabled) {
            fileLogger?.writeLog(logMessage)
        }
    }

    /**
     * 开始录音
     */
    fun start(): Boolean {
        // A second start while recording succeeds without creating another record or thread.
        if (isRecording.get()) {
            return true
        }
        // A thread left running after a timed-out stop() still uses the shared flag and record.
        if (recordingThread?.isAlive == true) {
            return false
        }

        // Every failure after construction goes through releaseAfterStartFailure, which clears the
        // flag and frees the record, so a later start can try again.
        return try {
            // 创建 AudioRecord
            val audioRecord = AudioRecord(
                MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE,
                CHANNELS,
                ENCODING,
                bufferSize
            )
            this.audioRecord = audioRecord

            // The constructor can return an unusable record instead of throwing, so its state must
            // be checked before starting.
            if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
                log { "$TAG, AudioRecord init failed: STATE_UNINITIALIZED" }
                releaseAfterStartFailure()
                return false
            }

            this.audioRecord?.startRecording()
            // startRecording can return without reaching RECORDSTATE_RECORDING, so the state is
            // checked explicitly.
            if (this.audioRecord?.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                log { "$TAG, AudioRecord start failed: State is ${this.audioRecord?.recordingState}" }
                releaseAfterStartFailure()
                return false
            }

            // The flag is set before the thread starts, so the loop's first check already sees
            // true.
            isRecording.set(true)

            // 启动录音线程
            val thread = Thread {
                writeAudioData()
            }
            thread.start()
            recordingThread = thread

            log { "$TAG, Recording started, saving to: ${outputFile.absolutePath}" }
            true
        } catch (e: SecurityException) {
            log { "$TAG, Permission denied: $e" }
            releaseAfterStartFailure()
            false
        } catch (e: Exception) {
            log { "$TAG, Start recording failed: $e" }
            releaseAfterStartFailure()
            false
        }
    }

    /**
     * Stops the record only if it is actually recording and always releases it. The field is
     * cleared only if it still refers to that same record.
     */
    private fun releaseAfterStartFailure() {
        isRecording.set(false)
        audioRecord?.let { record ->
            try {
                if (record.state == AudioRecord.STATE_INITIALIZED &&
                    record.recordingState == AudioRecord.RECORDSTATE_RECORDING
                ) {
                    record.stop()
                }
            } catch (e: Exception) {
                log { "$TAG, Start failure cleanup stop failed: $e" }
            } finally {
                try {
                    record.release()
                } catch (e: Exception) {
                    log { "$TAG, Start failure cleanup release failed: $e" }
                } finally {
                    if (audioRecord === record) {
                        audioRecord = null
                    }
                }
            }
        }
    }

    /**
     * 停止录音
     */
    fun stop(): Boolean {
        // getAndSet lets only one caller run the teardown. Later calls just report whether the
        // worker has ended.
        if (!isRecording.getAndSet(false)) {
            return recordingThread?.isAlive != true
        }

        val record = audioRecord
        val thread = recordingThread

        // The record is released here while the worker may still use it. A read on a released
        // record returns a negative code, and because the flag is already false, the worker breaks
        // without reporting an error.
        if (record != null) {
            try {
                if (record.state == AudioRecord.STATE_INITIALIZED &&
                    record.recordingState == AudioRecord.RECORDSTATE_RECORDING
                ) {
                    record.stop()
                }
            } catch (e: Exception) {
                log { "$TAG, Stop recording failed: $e" }
            } finally {
                try {
                    record.release()
                } catch (e: Exception) {
                    log { "$TAG, Release recording failed: $e" }
                }
            }
        }

        try {
            // Waits up to 1 s, then interrupts and waits 200 ms more, about 1.2 s in the worst
            // case.
            thread?.join(1000)
            if (thread != null && thread.isAlive) {
                log { "$TAG, Recording thread did not stop within timeout" }
                thread.interrupt()
                thread.join(200)
            }
        } catch (e: InterruptedException) {
            // Restores the caller's interrupt status, which the caught exception had cleared.
            Thread.currentThread().interrupt()
            log { "$TAG, Interrupted while waiting for recording thread" }
        }

        // The fields are cleared only once the thread is dead. While it lives, they stay set, so
        // start refuses and awaitStopped can join the thread later.
        val stopped = !(thread != null && thread.isAlive)
        if (stopped) {
            audioRecord = null
            recordingThread = null
            log { "$TAG, Recording stopped" }
        } else {
            log { "$TAG, Recording thread is still running after stop timeout" }
        }
        return stopped
    }

    /**
     * A timeoutMs of 0 waits without limit, as Thread.join(0) does. The method returns false when
     * called on the recording thread, because that thread cannot wait for itself.
     */
    fun awaitStopped(timeoutMs: Long = 0): Boolean {
        val thread = recordingThread ?: return true
        if (thread === Thread.currentThread()) {
            return false
        }
        try {
            thread.join(timeoutMs)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            log { "$TAG, Interrupted while awaiting recording thread cleanup" }
        }
        if (!thread.isAlive) {
            audioRecord = null
            if (recordingThread === thread) {
                recordingThread = null
            }
        }
        return !thread.isAlive
    }

    /**
     * 写入音频数据
     */
    private fun writeAudioData() {
        // One buffer is reused for every read. The callback gets a copy, so the next read cannot
        // overwrite data already handed out.
        val data = ByteArray(packetSize)
        var fos: FileOutputStream? = null
        var error: Exception? = null

        try {
            fos = FileOutputStream(outputFile)

            while (isRecording.get()) {
                val read = audioRecord?.read(data, 0, packetSize) ?: AudioRecord.ERROR

                if (read > 0) {
                    // 写入 PCM 数据
                    fos.write(data, 0, read)
                    onAudioData.invoke(data.copyOf(), read)
                } else if (read < 0) {
                    log { "$TAG, Audio read error: $read" }
                    // Only these three codes end the loop; any other negative code is logged and
                    // reading goes on.
                    if (read == AudioRecord.ERROR_DEAD_OBJECT ||
                        read == AudioRecord.ERROR_INVALID_OPERATION ||
                        read == AudioRecord.ERROR_BAD_VALUE
                    ) {
                        // While recording is still wanted, the error is thrown so that onError
                        // receives it. After stop, the loop just ends quietly.
                        if (isRecording.get()) {
                            throw IllegalStateException("AudioRecord error: $read")
                        }
                        break
                    }
                } else if (read == 0) {
                    // 没有数据，短暂休眠
                    Thread.sleep(10)
                }
            }
        } catch (e: Exception) {
            log { "$TAG, Write audio data failed: $e" }
            // 已主动停止时不再回调错误
            error = if (isRecording.get()) e else null
        } finally {
            try {
                fos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Clearing the flag here makes a later stop skip its teardown when the thread has
            // ended on its own.
            isRecording.set(false)
            val record = audioRecord
            try {
                if (record != null &&
                    record.state == AudioRecord.STATE_INITIALIZED &&
                    record.recordingState == AudioRecord.RECORDSTATE_RECORDING
                ) {
                    record.stop()
                }
            } catch (e: Exception) {
                log { "$TAG, Recording thread cleanup stop failed: $e" }
            } finally {
                try {
                    record?.release()
                } catch (e: Exception) {
                    log { "$TAG, Recording thread cleanup release failed: $e" }
                }
                // Identity checks keep this cleanup from clearing fields that no longer refer to
                // this run.
                if (audioRecord === record) {
                    audioRecord = null
                }
                if (recordingThread === Thread.currentThread()) {
                    recordingThread = null
                }
            }
        }
        // onError runs on the recording thread, only after the file is closed and the record
        // released.
        error?.let(onError)
    }
}
