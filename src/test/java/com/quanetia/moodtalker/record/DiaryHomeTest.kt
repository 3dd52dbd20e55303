package com.quanetia.moodtalker.record

import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.start.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Diary home list (/record/homeNewFrag's view model): the server's diaries newest first, and a deleted one gone from both. */
@RunWith(RobolectricTestRunner::class)
class DiaryHomeTest {
    private val server = StandInServer()
    private var token: String? = null

    @After
    fun stop() = server.close()

    @Test
    fun diariesListNewestFirstAndDeleteRemovesOne() {
        token = logIn(server, "13800000004").token
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        for ((id, ts) in listOf("h1" to now - 3 * day, "h2" to now - day)) {
            server.call("debug/feed/add", """{"kind":"sessions","item":{"healId":"$id","type":1,"startTimestamp":$ts,"summary":"日记$id"}}""", token)
        }

        val vm = HomeRecordListVM()
        vm.initData(false)
        idleUntil { vm.list.value?.size == 2 }
        assertEquals(listOf("h2", "h1"), vm.list.value!!.map { it.healId })

        vm.deleteRecord(vm.list.value!!.last())
        idleUntil { vm.list.value?.size == 1 }
        assertEquals(listOf("h2"), vm.list.value!!.map { it.healId })
        assertFalse(server.state().contains("\"h1\""))
    }
}
