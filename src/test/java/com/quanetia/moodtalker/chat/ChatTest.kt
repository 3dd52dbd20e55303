package com.quanetia.moodtalker.chat

import com.quanetia.moodtalker.chat.bean.ChatInfoBean
import com.quanetia.moodtalker.chat.cvs.CvsListVM
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.route.util.userLogin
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

/** The one-to-one chat's conversation list and room history, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    companion object {
        private var phone = 13800000020L
    }

    private val server = StandInServer()

    @After
    fun stop() = server.close()

    private lateinit var me: Pair<String, String>
    private lateinit var peer: Pair<String, String>

    private fun call(path: String, body: String? = null, token: String? = null): String {
        val conn = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        token?.let { conn.setRequestProperty("userToken", it) }
        if (body != null) {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        return conn.inputStream.bufferedReader().readText()
    }

    private fun field(json: String, name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(json)!!.groupValues[1]

    /** A user signed up with [phone]: (token, uuid). */
    private fun signUp(phone: String): Pair<String, String> {
        val access = field(call("user/accessToken/get"), "data")
        val code = field(call("user/captcha/send?accessToken=$access&mobile=$phone&areaCode=86"), "data")
        val login = call("user/captcha/checkAndlogin",
            """{"accessToken":"$access","mobile":"$phone","areaCode":"86","captcha":"$code"}""")
        return field(login, "userToken") to field(login, "uuid")
    }

    @Before
    fun logIn() {
        server.pointApp()
        peer = signUp((phone++).toString())
        me = signUp((phone++).toString())
        userLogin(UserInfoBean(token = me.first, uuid = me.second))
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun conversationListShowsTheChatWithThePeer() {
        call("sailing/launch", """{"uuid":"${peer.second}"}""", me.first)
        val cvs = CvsListVM()
        cvs.initData(false)
        settle { !cvs.list.value.isNullOrEmpty() }
        assertEquals(listOf(peer.second), cvs.list.value!!.map { it.id })
    }

    @Test
    fun roomLoadsTheServerHistoryWithTheQuotedReply() {
        call("debug/im/send", """{"uuid":"${me.second}","sender":"${peer.second}","elemType":1,"data":"在吗"}""")
        call("debug/im/send", """{"uuid":"${me.second}","sender":"${peer.second}","elemType":1,"data":"好的",
            "cloudCustomData":"{\"replyMessage\":{\"senderName\":\"我\",\"messageAbstract\":\"一起散步\"}}"}""")
        val room = ChatMsgVM()
        room.chatData.postValue(ChatInfoBean(id = peer.second))
        ShadowLooper.idleMainLooper()
        room.netForward = true
        room.loadChatMessages(null, true)
        settle { room.mDataSource.size == 2 }
        assertEquals(listOf("在吗", "好的"), room.mDataSource.map { it.extra })
        assertEquals(listOf(0, 277), room.mDataSource.map { it.msgType })
        assertEquals("我：一起散步", room.mDataSource[1].description)
    }
}
