/*
 * Runs Robolectric tests of the one-to-one chat against a StandInServer that each test creates and
 * closes. Before each test, logIn registers two accounts, the peer and then me, and keeps each
 * one's token and uuid. Each test first seeds the server through server.call. It then either
 * drives CvsListVM directly or opens the room through ARouter in room() and reads the views of the
 * room's fragments.
 */
package com.quanetia.moodtalker.chat

import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.chat.cvs.CvsListVM
import com.quanetia.moodtalker.chat.face.FaceFragment
import com.quanetia.moodtalker.chat.widget.ChatMsgAdapter
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.route.path.APathChat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The one-to-one chat's conversation list and room (/chat/room: its message list), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * A class-wide counter that each login advances, so the two accounts of a test never share a
     * phone number.
     */
    companion object {
        private var phone = 13800000020L
    }

    /**
     * JUnit builds a new instance for each test, so every test gets its own server state.
     */
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    /**
     * Each pair is the token (first) and the uuid (second) from a login response.
     */
    private lateinit var me: Pair<String, String>
    private lateinit var peer: Pair<String, String>


    @Before
    fun logIn() {
        // The !! fails the test at once if a login response lacks its token or uuid.
        peer = logIn(server, (phone++).toString()).let { it.token!! to it.uuid!! }
        me = logIn(server, (phone++).toString()).let { it.token!! to it.uuid!! }
    }

    /** The chat room with the peer, opened by its route as the conversation list does. */
    private fun room(): StartDriver {
        // Called before the driver is built, as in the other screen tests here.
        beginBehindSafetyCheck()
        val driver = StartDriver()
        // The CHAT_INFO JSON names the peer's uuid as the chat id, with type 1.
        ARouter.getInstance().build(APathChat.room)
            .withString(APathChat.Extras.CHAT_INFO, """{"id":"${peer.second}","name":"鹿","type":1}""").navigation()
        // Lets the routed activity start before its fragments are read.
        driver.settle()
        return driver
    }

    @Test
    fun conversationListShowsTheChatWithThePeer() {
        // Sent with me's token, so the conversation with the peer is created on my side.
        server.call("sailing/launch", """{"uuid":"${peer.second}"}""", me.first)
        val cvs = CvsListVM()
        // The load is asynchronous, so the test waits on the list LiveData before asserting.
        cvs.initData(false)
        idleUntil { !cvs.list.value.isNullOrEmpty() }
        assertEquals(listOf(peer.second), cvs.list.value!!.map { it.id })
    }

    @Test
    fun roomScreenListsTheServerHistoryWithTheQuotedReply() {
        // Both messages go from the peer into my history. The second carries cloudCustomData with
        // a replyMessage (senderName "我", messageAbstract "一起散步").
        server.call("debug/im/send", """{"uuid":"${me.second}","sender":"${peer.second}","elemType":1,"data":"在吗"}""")
        server.call("debug/im/send", """{"uuid":"${me.second}","sender":"${peer.second}","elemType":1,"data":"好的",
            "cloudCustomData":"{\"replyMessage\":{\"senderName\":\"我\",\"messageAbstract\":\"一起散步\"}}"}""")
        // single() fails the test if the room holds no ChatMsgFrag or more than one.
        val list = room().fragments().filterIsInstance<ChatMsgFrag>().single().requireView().findViewById<RecyclerView>(R.id.rv_chat_msg)
        val shown = (list.adapter as ChatMsgAdapter).data
        idleUntil { shown.size == 2 }
        assertEquals(listOf("在吗", "好的"), shown.map { it.extra })
        // The plain text is expected as type 0 and the quoted reply as 277.
        assertEquals(listOf(0, 277), shown.map { it.msgType })
        // The description joins senderName and messageAbstract with "：": "我" + "：" + "一起散步".
        assertEquals("我：一起散步", shown[1].description)
    }

    /** The emoji button opens the panel with the emojis of the app's face-emoji.json; a tapped one is typed into the input. */
    @Test
    fun emojiPanelShowsTheAssetsEmojisAndTypesTheTappedOne() {
        val input = room().fragments().filterIsInstance<ChatInputFrag>().single().requireView()
        val face = input.findViewById<View>(R.id.btn_face)
        // The button must be visible and laid out, as a person tapping it would find it.
        assertTrue(face.isShown && face.width > 0 && face.height > 0)
        face.performClick()
        // Looked up anew on each call, because the panel is inflated only after the click.
        fun panel() = input.findViewById<RecyclerView>(R.id.rv_content)
        // Waits until the panel has items and its first row is bound, so that positions can be
        // tapped.
        idleUntil { (panel()?.adapter?.itemCount ?: 0) > 0 && panel()!!.findViewHolderForAdapterPosition(0) != null }
        val faces = (panel()!!.adapter as FaceFragment.EmojiAdapter).data.map { it.emoji }
        assertEquals(listOf("😀", "😂", "😊", "😍", "😢", "😭", "😡", "😴"), faces)
        // Position 2 in the list above is "😊", which the input should then hold.
        panel()!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("😊", input.findViewById<EditText>(R.id.et_msg_input).text.toString())
    }
}
