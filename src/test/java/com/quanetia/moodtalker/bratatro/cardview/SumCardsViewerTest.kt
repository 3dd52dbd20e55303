package com.quanetia.moodtalker.bratatro.cardview

import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The summary-card viewer loads the cards that a session left, oldest first, from the server.
 */
@RunWith(RobolectricTestRunner::class)
class SumCardsViewerTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun cardsOfTheSessionAreShown() {
        val token = logIn(server, "13800000072").token
        for ((q, t) in listOf("q1" to 1700000000000L, "q2" to 1700000100000L)) {
            server.call("debug/session/add", """{"kind":"interactions","id":"h1","item":{"healId":"h1","questionId":"$q","content":"$q","createdAt":$t}}""", token)
        }
        val vm = SumCardsViewerVM()
        vm.getCardList("h1")
        idleUntil { vm.dataList.value != null }
        assertEquals(listOf("q1", "q2"), vm.dataList.value!!.map { it.questionId })
        assertEquals(2, vm.cardSize.value)
        assertEquals(1700000000000L, vm.sumCardTime.value)
    }
}
