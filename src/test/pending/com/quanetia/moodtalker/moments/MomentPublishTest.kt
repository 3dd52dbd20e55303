package com.quanetia.moodtalker.moments


import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.userLogin
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.post.UserMomentLimitMetaBean
import org.kodein.di.direct
import org.kodein.di.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
/**
 * Publishing a moment, against the server stand-in. Waits here: the publish call reaches the quota refresh through
 * ARouter's /moment/init, whose route table (the moment group's) stays out until the moment screens it names compile.
 */
@RunWith(RobolectricTestRunner::class)
class MomentPublishTest {
    companion object {
        private var phone = 13800000030L
    }

    private val server = StandInServer()

    @After
    fun stop() = server.close()

    private lateinit var token: String

    private fun call(path: String, body: String? = null): String {
        val conn = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        if (::token.isInitialized) conn.setRequestProperty("userToken", token)
        if (body != null) {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        return conn.inputStream.bufferedReader().readText()
    }

    private fun field(json: String, name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(json)!!.groupValues[1]

    @Before
    fun logIn() {
        server.pointApp()
        val access = field(call("user/accessToken/get"), "data")
        val mobile = phone++
        val code = field(call("user/captcha/send?accessToken=$access&mobile=$mobile&areaCode=86"), "data")
        val login = call("user/captcha/checkAndlogin",
            """{"accessToken":"$access","mobile":"$mobile","areaCode":"86","captcha":"$code"}""")
        token = field(login, "userToken")
        userLogin(UserInfoBean(token = token, uuid = field(login, "uuid")))
    }

    /** Runs the main looper until [done] holds (the requests go out on OkHttp's threads). */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun publishedMomentTakesOneFromTheDailyQuota() {
        val edit = MomentEditVM()
        var published: String? = null
        edit.publishSucEvent.observeForever { published = it }
        edit.submitMoment("今天下雨了")
        settle { published != null }
        assertTrue(server.state().contains("今天下雨了"))
        // The init provider refreshes the quota store that toPublishMoment checks: 3 a day, one spent.
        val quota = getAppKodein().direct.instance<Store<UserMomentLimitMetaBean>>("User@UserMomentLimitStore")
        settle { quota.value?.allowedSelfTalkCount == 2 }
        // A second one within the cooldown is refused by the server.
        edit.submitMoment("又下雨了")
        settle { edit.publishing.value == false }
        assertTrue(!server.state().contains("又下雨了"))
    }
}
