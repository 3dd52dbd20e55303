package com.quanetia.moodtalker.moments

import com.quanetia.moodtalker.App
import com.quanetia.moodtalker.moments.detail.CommentVM
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.entity.post.PostDetailBean
import com.quanetia.xindao.entity.post.WrapPostDetailBean
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.route.util.userLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** The moments part's jobs through their view models, against the server stand-in: feed page, publishing, comments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MomentFeedTest {
    private val server = StandInServer()
    private lateinit var token: String

    @After
    fun stop() = server.close()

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
        val code = field(call("user/captcha/send?accessToken=$access&mobile=13800000001&areaCode=86"), "data")
        val login = call("user/captcha/checkAndlogin",
            """{"accessToken":"$access","mobile":"13800000001","areaCode":"86","captcha":"$code"}""")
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
    fun feedPageListsTheNewestTheaterFirstAndPagesOn() {
        for ((id, time) in listOf("old" to 1000, "new" to 2000)) {
            call("debug/feed/add", """{"kind":"theaters","item":{"id":"$id","publishTime":$time,"readFlag":0,
                "unreadCount":1,"eggIds":["2"],"messages":[{"id":"m$id","senderUuid":"deer","content":"早"}]}}""")
        }
        val feed = HomeMomentVM()
        feed.initData(false)
        settle { feed.list.value != null }
        assertEquals(listOf("new", "old"), feed.list.value!!.map { it.id })
        feed.nextPage()
        settle { feed.loadMoreState.value == com.quanetia.xindao.feature.base.viewmodel.LoadState.END }
    }

    @Test
    fun publishedMomentTakesOneFromTheDailyQuota() {
        val edit = MomentEditVM()
        var published: String? = null
        edit.publishSucEvent.observeForever { published = it }
        edit.submitMoment("今天下雨了")
        settle { published != null }
        assertTrue(server.state().contains("今天下雨了"))
        // A second one within the cooldown is refused by the server.
        edit.submitMoment("又下雨了")
        settle { edit.publishing.value == false }
        assertTrue(!server.state().contains("又下雨了"))
    }

    @Test
    fun commentThenReplyShowUnderTheMoment() {
        val moment = field(call("talk/heal/selfKing/moment/save", """{"content":"晴"}"""), "data")
        val comments = CommentVM()
        comments.dataInfo = WrapPostDetailBean(PostDetailBean(momentId = moment))
        comments.initData(false)
        settle { comments.list.value != null }
        comments.publishComment("真好")
        settle { comments.list.value?.size == 1 }
        comments.replyComment(null, comments.list.value!!.single(), "是呀")
        settle { comments.list.value!!.single().replyList?.size == 1 }
        comments.initData(false)
        settle { comments.list.value?.single()?.replyList?.single()?.content == "是呀" }
    }
}
