package com.quanetia.moodtalker.bratatro.tts

import android.media.AudioTrack
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.edit.GoodbyeFrag
import com.quanetia.moodtalker.bratatro.edit.HealInputTextFrag
import com.quanetia.moodtalker.bratatro.edit.SpeechMainFrag
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.imLogIn
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.bratatro.startSessionFromHome
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.xindao.entity.speech.SpeechEndResult
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.imconnect.IMKitImpl
import java.io.File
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
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog
import java.util.Collections

/**
 * The TTS client that voices the AI replies, against a speech socket on 127.0.0.1 that answers as
 * the synthesis service does: task-started on run-task, an audio frame per continue-task,
 * task-finished on finish-task (or task-failed when told to refuse); and a session's replies spoken
 * through the app's own path to the TTS stand-in (stubs/server/tts_server.py).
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

    private fun serve(refuse: Boolean, close: Boolean = false) {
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
                    "run-task" -> if (close) webSocket.close(1000, null) else if (refuse) event("task-failed") {
                        put("error_code", "InvalidParameter"); put("error_message", "bad voice")
                    } else event("task-started")
                    "continue-task" -> webSocket.send(
                        frame.getJSONObject("payload").getJSONObject("input").getString("text").toByteArray().toByteString())
                    "finish-task" -> event("task-finished")
                }
            }
        }))
    }

    /** A client connected to the socket for [taskId]; [refuse] makes the service refuse the task, [close] close the socket on it. */
    private suspend fun connected(taskId: String, refuse: Boolean, close: Boolean = false): CosyVoiceWsClient {
        serve(refuse, close)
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
        // The client ends the start before it tells the listener, on the socket's thread.
        idleUntil { failures.isNotEmpty() }
        assertEquals(listOf("TTS task-failed: code=InvalidParameter, msg=bad voice"), failures)
    }

    @Test
    fun socketClosedAtTheTaskFailsTheStart() = runBlocking {
        val client = connected("task-9", refuse = false, close = true)
        assertFalse(client.startSynthesis("{}"))
        client.disconnect()
    }

    /**
     * A voice session (/bratatro/edit) against the server stand-in, whose replies carry a ticket for the TTS stand-in:
     * the greeting, the answer to what the user types and the goodbye are each synthesized there and played, as long as
     * their text (160 ms a character at 24 kHz, PCM16).
     */
    @Test
    fun sessionRepliesAreSpokenThroughTheTicketsStandIn() {
        val tts = ProcessBuilder("python3", File("stubs/server/tts_server.py").absolutePath, "--port", "0").start()
        // A returning user (healCount 1): no first-session guide holds the speech.
        val stand = StandInServer("""{"tts": {"url": "ws://127.0.0.1:${tts.inputStream.bufferedReader().readLine().substringAfterLast(':')}/api-ws/v1/inference"},
            "users": {"u1": {"uuid": "u1", "areaCode": "86", "mobile": "13800000311", "registeredTime": 0, "bizVersion": 0,
            "userConfig": {"healConfig": {"time": 600, "healCount": 1}}}}, "eggs": [{"eggId": "1", "eggUid": "egg1", "name": "Talker"}]}""")
        val played = Collections.synchronizedMap(LinkedHashMap<AudioTrack, Int>())
        val heard = ShadowAudioTrack.OnAudioDataWrittenListener { track, data, _ -> played.merge(track, data.size, Int::plus) }
        ShadowAudioTrack.addAudioDataListener(heard)
        try {
            val user = logIn(stand, "13800000311")
            // IMKit is JVM-wide: an earlier test's listeners, and the system messages no listener took (kept to be
            // handed to each listener added, which reports them), would be this session's.
            IMKit.removeIMEventListener(null)
            IMKitImpl.msgQueue.clear()
            imLogIn(stand, user)
            // A voice session, from home's house start and the talker picker with the phone's sound on.
            val (home, page) = startSessionFromHome(muted = false)
            val vm = ViewModelProvider(page.get())[SpeechVM::class.java]
            val main = page.get().supportFragmentManager.fragments.filterIsInstance<SpeechMainFrag>().single()
            idleUntil { played.isNotEmpty() && vm.aiTalkStat.value == 0 }
            // The user types instead of speaking: the voice panel's keyboard button (confirmed), then the text panel.
            fun input() = main.childFragmentManager.findFragmentById(R.id.frag_input)
            input()!!.requireView().findViewById<View>(R.id.btn_type).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
            idleUntil { (input() as? HealInputTextFrag)?.view != null }
            val panel = input()!!.requireView()
            panel.findViewById<View>(R.id.et_cover).takeIf { it.visibility == View.VISIBLE }?.performClick()
            panel.findViewById<EditText>(R.id.et_text).setText("今天很累。工作总是做不完")
            panel.findViewById<View>(R.id.btn_send).performClick()
            idleUntil(20_000) { played.size == 2 && vm.aiTalkStat.value == 0 }

            // What the talker said: the greeting, then the answer, as the page reports each message it takes.
            fun taken() = JSONObject(stand.state()).getJSONObject("users").getJSONObject(user.id).getJSONObject("session")
                .getJSONArray("events").let { e -> (0 until e.length()).mapNotNull { e.getJSONObject(it).optString("link").takeIf { l -> l.startsWith("{") } } }
                .map { JSONObject(it).getJSONObject("xindaoCustom").getJSONObject("talkHealMsgBody") }
            val said = taken().map { it.getString("data") }.filter { !it.equals("done", ignoreCase = true) }
            assertEquals(2, said.size)
            assertEquals(said.map { it.length * 7680 }, played.values.toList())

            // The session ends in a goodbye (as its end result says); the goodbye's talk, with the session's ticket,
            // comes as its own messages and is spoken on the goodbye page.
            MoodTalkerEvent.endResult.postEvent(Gson().fromJson("""{"healId":"${vm.healId.value}","goodbyeExists":1,"goodbyeType":1}""",
                SpeechEndResult::class.java))
            idleUntil { main.childFragmentManager.findFragmentById(R.id.frag_talkheal) is GoodbyeFrag }
            fun goodbye(data: String) = stand.call("debug/im/send", JSONObject().put("uuid", user.id).put("data", JSONObject()
                .put("xindaoCustom", JSONObject().put("type", 33).put("talkHealMsgBody", taken().last().put("action", 28).put("data", data)))
                .toString()).toString())
            goodbye("今天就聊到这里，明天见")
            idleUntil { played.size == 3 }
            goodbye("done")
            idleUntil { vm.goodbyeTtsDone.value == true && !CosyVoiceTtsManager.instance.hasActiveSession() }
            assertEquals("今天就聊到这里，明天见".length * 7680, played.values.last())
            page.pause().stop().destroy()
            home.destroy()
        } finally {
            ShadowAudioTrack.removeAudioDataListener(heard)
            IMKit.logout(null)
            stand.close()
            tts.destroy()
        }
    }
}
