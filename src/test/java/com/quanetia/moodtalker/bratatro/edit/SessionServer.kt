package com.quanetia.moodtalker.bratatro.edit

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.feature.http.customUrl
import com.quanetia.xindao.route.util.userLogin
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.Closeable
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The server stand-in on 127.0.0.1 with a state the test writes (user u1 with token t1, [user]'s
 * keys and [extra]'s top-level keys), the app pointed at it and signed in as u1.
 */
class SessionServer(user: String = "{}", extra: String = "{}") : Closeable {
    private val state = File.createTempFile("session-state", ".json").apply {
        writeText(JSONObject(extra)
            .put("users", JSONObject().put("u1", JSONObject(user).put("uuid", "u1").put("id", "101")))
            .put("tokens", JSONObject().put("t1", JSONObject().put("uuid", "u1").put("expireTime", 9999999999999L)))
            .toString())
    }
    private val server = ProcessBuilder("python3", File("stubs/server/server.py").absolutePath,
        "--port", "0", "--state", state.path, "--debug").start()
    val base = "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().substringAfterLast(':') + "/api/"
    val app: Application = ApplicationProvider.getApplicationContext()

    init {
        // The store that the HTTP module reads the custom base URL from (the first App's, when
        // several test classes run in one JVM).
        customUrl.postValue(base)
        userLogin(UserInfoBean(token = "t1", uuid = "u1"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun call(path: String, method: String = "GET"): JSONObject {
        val conn = URL(base + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.setRequestProperty("userToken", "t1")
        return JSONObject(conn.inputStream.bufferedReader().readText())
    }

    fun state(): String = state.readText()

    override fun close() {
        server.destroy()
        state.delete()
    }
}
