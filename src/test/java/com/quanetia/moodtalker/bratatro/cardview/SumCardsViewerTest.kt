package com.quanetia.moodtalker.bratatro.cardview

import com.quanetia.moodtalker.bratatro.edit.SessionServer
import com.quanetia.moodtalker.bratatro.idleUntil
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
    private val server = SessionServer(
        """{"home":{"interactions":{"h1":[
            {"healId":"h1","questionId":"q1","content":"a","createdAt":1700000000000},
            {"healId":"h1","questionId":"q2","content":"b","createdAt":1700000100000}]}}}"""
    )

    @After
    fun stop() = server.close()

    @Test
    fun cardsOfTheSessionAreShown() {
        val vm = SumCardsViewerVM()
        vm.getCardList("h1")
        idleUntil { vm.dataList.value != null }
        assertEquals(listOf("q1", "q2"), vm.dataList.value!!.map { it.questionId })
        assertEquals(2, vm.cardSize.value)
        assertEquals(1700000000000L, vm.sumCardTime.value)
    }
}
