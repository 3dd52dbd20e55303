package com.quanetia.moodtalker.moments


import com.quanetia.moodtalker.moments.story.RoleStoryVM
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
/** The moments part's jobs through their view models, against the server stand-in: a pet's circle, a role story's picture book. */
@RunWith(RobolectricTestRunner::class)
class MomentFeedTest {
    companion object {
        private var phone = 13800000010L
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

    @Before
    fun signIn() {
        token = logIn(server, (phone++).toString()).token!!
    }

    private fun settle(done: () -> Boolean) {
        idleUntil(done)
        assertTrue("timed out", done())
    }

    @Test
    fun petCircleListsThatPetsTheatersNewestFirst() {
        for ((id, time, egg) in listOf(Triple("old", 1000, "2"), Triple("new", 2000, "2"), Triple("fox", 3000, "1"))) {
            call("debug/feed/add", """{"kind":"theaters","item":{"id":"$id","publishTime":$time,"readFlag":0,
                "unreadCount":1,"eggIds":["$egg"],"messages":[{"id":"m$id","senderUuid":"deer","content":"早"}]}}""")
        }
        val circle = MomentVM()
        circle.bindEgg("2")
        circle.initData(false)
        settle { circle.list.value != null }
        assertEquals(listOf("new", "old"), circle.list.value!!.map { it.id })
    }

    @Test
    fun storyOpensAtItsLatestPageUnlessComingFromHistory() {
        call("debug/feed/add", """{"kind":"storyDetails","item":{"storyId":5,"title":"森林","list":[{"id":1},{"id":2},{"id":3}]}}""")
        val fromEntry = RoleStoryVM().apply { storyId = 5L }
        val fromHistory = RoleStoryVM().apply { storyId = 5L; this.fromHistory = true }
        fromEntry.initData()
        fromHistory.initData()
        settle { fromEntry.indexStore.value != null && fromHistory.indexStore.value != null }
        assertEquals("森林", fromEntry.detailStore.value!!.title)
        assertEquals(2, fromEntry.indexStore.value)
        assertEquals(0, fromHistory.indexStore.value)
    }
}
