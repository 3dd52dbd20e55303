/*
 * Runs AsrManager end to end under Robolectric, with the microphone replaced by a
 * ShadowAudioRecord source. The first test starts a Python speech server as a child process and
 * points AsrManager at it through its SETTING preferences. It feeds in a synthetic tone and polls
 * the main looper until onRecognizeEnd, calling stop once a final sentence has arrived. The second
 * test uses a MockWebServer WebSocket that ends the task by itself after five audio frames; it
 * checks that the record status goes 1 then 0 and that microphone reads stop. Both polling loops
 * give up after 20 s.
 */
package com.quanetia.xindao.speech

import android.app.Activity
import android.os.Looper
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.speech.AliyunVoiceToken
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.ByteString
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.PI
import kotlin.math.sin

/**
 * Speech input: what the microphone records (1 s of a 440 Hz tone, then silence) goes through
 * AsrManager to the speech stand-in and comes back to the listener as the recognised sentence.
 */
@RunWith(RobolectricTestRunner::class)
class AsrManagerTest {
    /**
     * Started for each test instance with port 0, so the script picks a free port; it must print
     * that port on the first line of its stdout.
     */
    private val server = ProcessBuilder("python3", File("stubs/server/asr_server.py").absolutePath, "--port", "0").start()
    private val port = server.inputStream.bufferedReader().readLine().substringAfterLast(':').toInt()

    @After
    fun stopServer() {
        // Clears the static audio source so it doesn't carry over into the next test.
        ShadowAudioRecord.clearSource()
        server.destroy()
    }

    @Test
    fun recordedSpeechComesBackAsText() {
        // Counts 16-bit samples across reads, so the tone stops after exactly 16000 samples (1 s
        // at 16 kHz) and silence follows.
        var sample = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                // Slows each read by 20 ms so the audio reaches the server over time instead of
                // all at once.
                Thread.sleep(20)
                for (i in 0 until size / 2) {
                    // Amplitude 8192 is a quarter of 32768, full scale for 16-bit audio; sample 0
                    // gives 0 and the peaks reach about ±8192.
                    val s = if (sample < 16000) (8192 * sin(2 * PI * 440 * sample / 16000)).toInt() else 0
                    // Writes little-endian: the low byte first, then the high byte from s shr 8;
                    // for example, s = -1 writes 0xFF, 0xFF.
                    data[offset + 2 * i] = s.toByte()
                    data[offset + 2 * i + 1] = (s shr 8).toByte()
                    sample++
                }
                // Returns size rounded down to an even byte count, matching the whole samples
                // written; for example, size 3201 returns 3200 and leaves the last byte unwritten.
                return size / 2 * 2
            }
        })
        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // commit writes synchronously, so the server URL is stored before AsrManager is created
        // below.
        activity.getSharedPreferences(AsrManager.SETTING, 0).edit()
            .putString("aliyun_url", "ws://127.0.0.1:$port/api-ws/v1/inference").commit()
        var sentence = ""
        var ended: Boolean? = null
        val asr = AsrManager(activity)
        asr.setRecognizeListener(object : SpeechRecognizeListener {
            // Only non-slice results are kept, so a partial result can't trigger the stop below.
            override fun onRecognize(text: String, slice: Boolean) { if (!slice) sentence = text }
            override fun onVoiceVolume(volume: Float) {}
            override fun onRecordStatChanged(stat: Int) {}
            override fun onRecordError(e: Exception) {}
            override fun onRecognizeEnd(isFail: Boolean) { ended = isFail }
            override fun onRecognizeCancel() {}
        })
        asr.initConfig(AliyunVoiceToken("key"), null)
        asr.start()
        // A 20 s ceiling; if it is reached, ended stays null and the assertion on it fails instead
        // of the test hanging.
        val end = System.currentTimeMillis() + 20000
        var stopped = false
        while (ended == null && System.currentTimeMillis() < end) {
            // Drains the main looper on each pass so that work posted to it, including listener
            // calls made through it, gets to run.
            shadowOf(Looper.getMainLooper()).idle()
            // the user lets go once the sentence is in
            if (sentence.isNotEmpty() && !stopped) {
                // Set before stop so that stop is called only once, even if more final sentences
                // arrive.
                stopped = true
                asr.stop()
            }
            Thread.sleep(20)
        }
        // The -15 dB matches the tone's RMS against full scale: 20·log10(0.25/√2) ≈ -15.05. The
        // 1.0 s matches the 16000 voiced samples.
        assertEquals("语音1.0秒，音量-15dB", sentence)
        // false means onRecognizeEnd reported no failure after the stop.
        assertEquals(false, ended)
    }

    @Test
    fun theMicrophoneGoesOffWhenTheServerEndsTheSessionItself() {
        // a speech service that ends the task on its own after a second of audio, without a finish-task
        val cloud = MockWebServer()
        cloud.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            // Holds the id from the client's text frame, so that every event sent back echoes it
            // in header.task_id.
            var task = ""
            var frames = 0
            fun event(name: String) = JSONObject().put("header", JSONObject().put("task_id", task).put("event", name)).toString()
            override fun onMessage(webSocket: WebSocket, text: String) {
                // Treats every text frame as the run request: it keeps the frame's header.task_id
                // and answers task-started.
                task = JSONObject(text).getJSONObject("header").getString("task_id")
                webSocket.send(event("task-started"))
            }
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                // Counts binary audio frames; on the fifth, the server sends task-finished and
                // closes with code 1000 without waiting for the client.
                if (++frames == 5) {
                    webSocket.send(event("task-finished"))
                    webSocket.close(1000, null)
                }
            }
        }))
        // Atomic because the test thread reads it while reads may come from another thread.
        val reads = AtomicInteger()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                reads.incrementAndGet()
                Thread.sleep(20)
                // Returns size and leaves the buffer untouched, so the audio is whatever the
                // caller's buffer already holds.
                return size
            }
        })
        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.getSharedPreferences(AsrManager.SETTING, 0).edit()
            .putString("aliyun_url", cloud.url("/api-ws/v1/inference").toString().replaceFirst("http", "ws")).commit()
        val stats = mutableListOf<Int>()
        var ended: Boolean? = null
        val asr = AsrManager(activity)
        asr.setRecognizeListener(object : SpeechRecognizeListener {
            override fun onRecordStatChanged(stat: Int) { stats += stat }
            override fun onRecognizeEnd(isFail: Boolean) { ended = isFail }
            override fun onRecognize(text: String, slice: Boolean) {}
            override fun onVoiceVolume(volume: Float) {}
            override fun onRecordError(e: Exception) {}
            override fun onRecognizeCancel() {}
        })
        asr.initConfig(AliyunVoiceToken("key"), null)
        asr.start()
        val end = System.currentTimeMillis() + 20000
        while (ended == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A snapshot taken once the end has arrived; 300 ms later the count must not have grown,
        // which shows the microphone loop stopped with the session.
        val readsAtEnd = reads.get()
        Thread.sleep(300)
        cloud.shutdown()

        // The status went to 1 on start and to 0 when the server's own close ended the session,
        // with no other changes in between.
        assertEquals(listOf(1, 0), stats)
        assertEquals(readsAtEnd, reads.get())
    }
}
