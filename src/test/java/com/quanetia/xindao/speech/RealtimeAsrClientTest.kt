/*
 * Replays one PCM file through two RealtimeAsrClient implementations against a Python speech
 * server started for each test on a free port. A shared listener keeps the last result's text and
 * finality, and it sets closed on onClosed or onRetryFailed. awaitEnd polls the main looper until
 * closed is set or 20 s pass, then checks that the last result was final and carried the expected
 * sentence.
 */
package com.quanetia.xindao.speech

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.math.PI
import kotlin.math.sin

/**
 * A recorded clip (1 s of a 440 Hz tone at a quarter of full scale, then 1 s of silence) is replayed
 * from its file through each ASR client to the speech stand-in (stubs/server/asr_server.py), in the
 * client's own protocol, and comes back as one final sentence.
 */
@RunWith(RobolectricTestRunner::class)
class RealtimeAsrClientTest {
    /**
     * Port 0 lets the script choose a free port, which it prints on its first stdout line for the
     * next line to parse.
     */
    private val server = ProcessBuilder("python3", File("stubs/server/asr_server.py").absolutePath, "--port", "0").start()
    private val port = server.inputStream.bufferedReader().readLine().substringAfterLast(':').toInt()
    private var text = ""
    private var final = false
    private var closed = false
    private val listener = object : RealtimeAsrClient.Listener {
        override fun onOpen() {}
        // Overwritten by each result, so only the last one is checked.
        override fun onResult(result: RealtimeAsrResult) { text = result.text; final = result.isFinal }
        override fun onClosed() { closed = true }
        override fun onError(t: Throwable) {}
        // A failed retry also counts as closed, so awaitEnd stops waiting; the checks on final and
        // text then decide the outcome.
        override fun onRetryFailed(t: Throwable) { closed = true }
    }

    @After
    fun stopServer() = server.destroy()

    private fun clip() = File.createTempFile("clip", ".pcm").apply {
        // 64000 bytes is 2 s of 16-bit mono audio at 16 kHz; only the first 16000 samples (32000
        // bytes) get the tone, and the rest stays zero as silence.
        val pcm = ByteArray(64000)
        for (i in 0 until 16000) {
            val s = (8192 * sin(2 * PI * 440 * i / 16000)).toInt()
            // Little-endian, low byte first; the amplitude 8192 is a quarter of full scale, as the
            // class comment says.
            pcm[2 * i] = s.toByte()
            pcm[2 * i + 1] = (s shr 8).toByte()
        }
        writeBytes(pcm)
    }

    private fun awaitEnd() {
        val end = System.currentTimeMillis() + 20000
        while (!closed && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checked after the loop, whether it ended by closing or by timing out.
        assertTrue(final)
        assertEquals("语音1.0秒，音量-15dB", text)
    }

    @Test
    fun qwenClientReplaysTheClip() {
        AliyunQwenAudioAsrClient(listener, "ws://127.0.0.1:$port/api-ws/v1/inference").apply {
            initConfig("key", "")
            // The clip file is handed to the client directly, so no microphone is involved.
            retryWithFile(clip())
        }
        awaitEnd()
    }

    @Test
    fun volcClientReplaysTheClip() {
        VolcRealtimeAsrClientAdapter(listener, "ws://127.0.0.1:$port/api/v3/sauc/bigmodel_async").apply {
            initVolcConfig("app", "token", "resource")
            retryWithFile(clip())
        }
        awaitEnd()
    }
}
