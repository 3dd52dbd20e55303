package com.quanetia.moodtalker.bratatro.tts

import kotlinx.coroutines.runBlocking
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.ByteString.Companion.toByteString
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections

/**
 * The TTS client that voices the AI replies, against a speech socket on 127.0.0.1 that answers as
 * the synthesis service does: task-started on run-task, an audio frame per continue-task,
 * task-finished on finish-task (or task-failed when told to refuse).
 */
@RunWith(RobolectricTestRunner::class)
class CosyVoiceWsClientTest {
    private val server = MockWebServer()
    private val received = Collections.synchronizedList(mutableListOf<JSONObject>())
    private val audio = Collections.synchronizedList(mutableListOf<ByteArray>())
    private val failures = Collections.synchronizedList(mutableListOf<String>())
    private var authorization: String? = null

    private val listener = object : CosyVoiceWsClient.Listener {
        override fun onAudioData(data: ByteArray) { audio += data }
        override fun onFailure(error: String) { failures += error }
    }

    private fun serve(refuse: Boolean) {
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                authorization = response.request.header("Authorization")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = JSONObject(text).also { received += it }
                val header = frame.getJSONObject("header")
                fun event(name: String, extra: JSONObject.() -> Unit = {}) = webSocket.send(JSONObject().put("header",
                    JSONObject().put("event", name).put("task_id", header.getString("task_id")).apply(extra)).toString())
                when (header.getString("action")) {
                    "run-task" -> if (refuse) event("task-failed") {
                        put("error_code", "InvalidParameter"); put("error_message", "bad voice")
                    } else event("task-started")
                    "continue-task" -> webSocket.send(
                        frame.getJSONObject("payload").getJSONObject("input").getString("text").toByteArray().toByteString())
                    "finish-task" -> event("task-finished")
                }
            }
        }))
    }

    /** A client connected to the socket for [taskId]; [refuse] makes the service refuse the task. */
    private suspend fun connected(taskId: String, refuse: Boolean): CosyVoiceWsClient {
        serve(refuse)
        val client = CosyVoiceWsClient(server.url("/api-ws/v1/inference").toString().replace("http", "ws"), "key-1", listener)
        client.connect(taskId)
        assertTrue(client.awaitConnect())
        return client
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun synthesisSendsPcmPlainTextTaskAndCollectsAudioUntilFinished() = runBlocking {
        val client = connected("task-7", refuse = false)
        assertTrue(client.startSynthesis("""{"model":"cosyvoice-v2","voice":"v1","format":"mp3","sample_rate":16000}"""))
        client.sendRunSynthesis("你好")
        client.sendRunSynthesis("再见")
        client.sendStopSynthesis()
        assertTrue(client.awaitCompleted(5000))
        client.disconnect()

        assertEquals("Bearer key-1", authorization)
        val run = received.first()
        assertEquals("run-task", run.getJSONObject("header").getString("action"))
        assertEquals("task-7", run.getJSONObject("header").getString("task_id"))
        val payload = run.getJSONObject("payload")
        assertEquals("cosyvoice-v2", payload.getString("model"))
        val parameters = payload.getJSONObject("parameters")
        assertFalse(parameters.has("model"))
        assertEquals("pcm", parameters.getString("format"))
        assertEquals("PlainText", parameters.getString("text_type"))
        assertEquals("v1", parameters.getString("voice"))
        assertEquals(listOf("run-task", "continue-task", "continue-task", "finish-task"),
            received.map { it.getJSONObject("header").getString("action") })
        assertArrayEquals("你好".toByteArray() + "再见".toByteArray(), audio.reduce { a, b -> a + b })
        assertTrue(failures.isEmpty())
    }

    @Test
    fun refusedTaskFailsTheStartAndTellsTheListener() = runBlocking {
        val client = connected("task-8", refuse = true)
        assertFalse(client.startSynthesis("not json"))
        assertFalse(client.awaitCompleted(1000))
        client.disconnect()

        val parameters = received.single().getJSONObject("payload").getJSONObject("parameters")
        assertEquals("pcm", parameters.getString("format"))
        assertEquals("qwen-audio-3.0-tts-flash", received.single().getJSONObject("payload").getString("model"))
        assertEquals(listOf("TTS task-failed: code=InvalidParameter, msg=bad voice"), failures)
    }
}
