package com.quanetia.moodtalker.bratatro

import com.quanetia.moodtalker.bratatro.impress.ImpressListVM
import com.quanetia.moodtalker.start.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.quanetia.moodtalker.App

/** The impress page's matched friends (/bratatro/impressMain): shown five at a time, the next page on request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ImpressTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun showsTheMatchesFiveAPage() {
        val user = logIn(server, "13800000041")
        (1..7).forEach { server.homeAdd(user, "matches", """{"healId":"h$it","userVO":{"uuid":"u$it"}}""") }

        val vm = ImpressListVM()
        vm.initMeet()
        idleUntil { vm.showList.value != null }
        assertEquals((1..5).map { "h$it" }, vm.showList.value!!.map { it.healId })

        vm.nextPage()
        idleUntil { vm.showList.value!!.size == 2 }
        assertEquals(listOf("h6", "h7"), vm.showList.value!!.map { it.healId })
    }
}
