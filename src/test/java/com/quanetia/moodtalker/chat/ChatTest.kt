package com.quanetia.moodtalker.chat

import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.chat.bean.ChatInfoBean
import com.quanetia.moodtalker.chat.cvs.CvsListVM
import com.quanetia.moodtalker.start.StandInServer
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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


    @Before
    fun logIn() {
        peer = logIn(server, (phone++).toString()).let { it.token!! to it.uuid!! }
        me = logIn(server, (phone++).toString()).let { it.token!! to it.uuid!! }
    }

    @Test
    fun conversationListShowsTheChatWithThePeer() {
        server.call("sailing/launch", """{"uuid":"${peer.second}"}""", me.first)
        val cvs = CvsListVM()
        cvs.initData(false)
        idleUntil { !cvs.list.value.isNullOrEmpty() }
        assertEquals(listOf(peer.second), cvs.list.value!!.map { it.id })
    }

    @Test
    fun roomLoadsTheServerHistoryWithTheQuotedReply() {
        server.call("debug/im/send", """{"uuid":"${me.second}","sender":"${peer.second}","elemType":1,"data":"在吗"}""")
        server.call("debug/im/send", """{"uuid":"${me.second}","sender":"${peer.second}","elemType":1,"data":"好的",
            "cloudCustomData":"{\"replyMessage\":{\"senderName\":\"我\",\"messageAbstract\":\"一起散步\"}}"}""")
        val room = ChatMsgVM()
        room.chatData.postValue(ChatInfoBean(id = peer.second))
        ShadowLooper.idleMainLooper()
        room.netForward = true
        room.loadChatMessages(null, true)
        idleUntil { room.mDataSource.size == 2 }
        assertEquals(listOf("在吗", "好的"), room.mDataSource.map { it.extra })
        assertEquals(listOf(0, 277), room.mDataSource.map { it.msgType })
        assertEquals("我：一起散步", room.mDataSource[1].description)
    }
}
