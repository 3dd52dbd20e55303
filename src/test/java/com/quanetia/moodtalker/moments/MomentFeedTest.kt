package com.quanetia.moodtalker.moments

import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.moments.story.RoleStoryVM
import com.quanetia.moodtalker.start.StandInServer
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    @Before
    fun logIn() {
        token = logIn(server, (phone++).toString()).token!!
    }

    @Test
    fun petCircleListsThatPetsTheatersNewestFirst() {
        for ((id, time, egg) in listOf(Triple("old", 1000, "2"), Triple("new", 2000, "2"), Triple("fox", 3000, "1"))) {
            server.call("debug/feed/add", """{"kind":"theaters","item":{"id":"$id","publishTime":$time,"readFlag":0,
                "unreadCount":1,"eggIds":["$egg"],"messages":[{"id":"m$id","senderUuid":"deer","content":"早"}]}}""", token)
        }
        val circle = MomentVM()
        circle.bindEgg("2")
        circle.initData(false)
        idleUntil { circle.list.value != null }
        assertEquals(listOf("new", "old"), circle.list.value!!.map { it.id })
    }

    @Test
    fun storyOpensAtItsLatestPageUnlessComingFromHistory() {
        server.call("debug/feed/add", """{"kind":"storyDetails","item":{"storyId":5,"title":"森林","list":[{"id":1},{"id":2},{"id":3}]}}""", token)
        val fromEntry = RoleStoryVM().apply { storyId = 5L }
        val fromHistory = RoleStoryVM().apply { storyId = 5L; this.fromHistory = true }
        fromEntry.initData()
        fromHistory.initData()
        idleUntil { fromEntry.indexStore.value != null && fromHistory.indexStore.value != null }
        assertEquals("森林", fromEntry.detailStore.value!!.title)
        assertEquals(2, fromEntry.indexStore.value)
        assertEquals(0, fromHistory.indexStore.value)
    }
}
