package com.quanetia.moodtalker.recommend

import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.recommend.detail.RecDetailVM
import com.quanetia.moodtalker.start.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A diary's gift pack (/recommend/detail's view model): the packs load, the one asked for is selected. */
@RunWith(RobolectricTestRunner::class)
class RecGiftPackTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun packsLoadWithTheAskedOneSelected() {
        val token = logIn(server, "13800000041").token
        val later = System.currentTimeMillis() + 3_600_000L
        server.call("debug/feed/add", """{"kind":"sessions","item":{"healId":"h1","type":1,"startTimestamp":1,"packList":[""" +
            """{"packId":"p1","receive":1,"type":"MOVIE","title":"电影"},""" +
            """{"packId":"p2","receive":1,"type":"MUSIC","title":"音乐","unLockTime":$later}]}}""", token)

        val vm = RecDetailVM()
        vm.loadRecDetail("h1", "p2")
        idleUntil { vm.selectIndex.value != null }
        assertEquals(listOf("p1", "p2"), vm.giftList.value!!.map { it.packId })
        assertEquals(1, vm.selectIndex.value)
    }
}
