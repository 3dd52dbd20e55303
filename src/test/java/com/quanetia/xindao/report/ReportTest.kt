package com.quanetia.xindao.report

import com.quanetia.moodtalker.App
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.route.util.userLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** Report content (what ReportListDialog's rows send): the server keeps one report per content and user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ReportTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    private fun call(path: String, body: String? = null): String {
        val conn = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        if (body != null) {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        return conn.inputStream.bufferedReader().readText()
    }

    private fun field(json: String, name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(json)!!.groupValues[1]

    private fun settle(ms: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun contentIsReportedOnce() {
        server.pointApp()
        val access = field(call("user/accessToken/get"), "data")
        val code = field(call("user/captcha/send?accessToken=$access&mobile=13800000002&areaCode=86"), "data")
        val login = call("user/captcha/checkAndlogin",
            """{"accessToken":"$access","mobile":"13800000002","areaCode":"86","captcha":"$code"}""")
        userLogin(UserInfoBean(token = field(login, "userToken"), uuid = field(login, "uuid")))

        val vm = ReportVM()
        val comment = PhotoConfig(id = "c42", type = 3, content = "评论")
        var done = 0
        vm.report(comment, 2) { done++ }
        settle { done == 1 }
        assertEquals(1, done)
        assertTrue(server.state().contains("\"c42\""))
        // The same content again: the server refuses, and the dialog's success callback doesn't run.
        vm.report(comment, 4) { done++ }
        settle(2_000) { false }
        assertEquals(1, done)
    }
}
