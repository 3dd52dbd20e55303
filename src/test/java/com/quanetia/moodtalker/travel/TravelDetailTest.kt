package com.quanetia.moodtalker.travel

import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.travel.detail.DetailVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Travel records (/travel/recordFrag's view model) and a record's detail (/travel/detail's), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TravelDetailTest {
    private val server = StandInServer()
    private var token: String? = null

    @After
    fun stop() = server.close()

    @Before
    fun logIn() {
        token = logIn(server, "13800000003").token
    }

    @Test
    fun recordsListNewestFirstWithADateRowOpeningEachDay() {
        val noon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0) }.timeInMillis
        val twoDaysAgo = noon - 2 * 86_400_000L
        for ((id, ts) in listOf("t1" to twoDaysAgo - 3_600_000L, "t2" to twoDaysAgo, "t3" to noon)) {
            server.call("debug/feed/add", """{"kind":"trips","item":{"separateId":"$id","createTimestamp":$ts,"type":1}}""", token)
        }
        val vm = RecordListVM()
        vm.initData(false)
        idleUntil { vm.list.value != null }
        assertEquals(listOf("date", "t3", "date", "t2", "t1"), vm.list.value!!.map { if (it.type == -1) "date" else it.separateId })
    }

    @Test
    fun tripEventsLoadAndItsMusicPlays() {
        server.call("debug/feed/add", """{"kind":"trips","item":{"separateId":"t1","createTimestamp":1000,"type":1,"list":[
            {"type":"BEGIN","eventId":"e1","beginEvent":{"title":"出发"}},
            {"type":"MUSIC_RECOMMEND","eventId":"e2","musicEvent":{"id":"m7","musicLink":"http://127.0.0.1/m7.mp3","name":"晚风"}}]}}""", token)

        val vm = DetailVM()
        vm.initData("t1")
        idleUntil { vm.eventList.value != null && vm.playMusic.value != null }
        assertEquals(listOf("e1", "e2"), vm.eventList.value!!.map { it.eventId })
        assertEquals("晚风", vm.playMusic.value!!.name)
        assertEquals("t1", vm.travelDetail.value!!.separateId)
    }
}
