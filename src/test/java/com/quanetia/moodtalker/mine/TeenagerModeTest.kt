package com.quanetia.moodtalker.mine

import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Teenager mode from the mine menu: turned on with a password, kept on by a wrong one, turned off by the right one. */
@RunWith(RobolectricTestRunner::class)
class TeenagerModeTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun thePasswordTurnsTheModeOnAndOff() {
        logIn(server, "13800000001")
        val vm = TeenagerSettingVM()
        val events = mutableListOf<String>()
        vm.openModeSuc.observeForever { events += "on" }
        vm.closeModeSuc.observeForever { events += "off" }
        vm.clearInput.observeForever { events += "clear" }

        vm.openWithPassword("1234")
        idleUntil { events.isNotEmpty() }
        assertTrue(vm.isOpen())

        vm.closeWithPassword("0000")
        idleUntil { events.size > 1 }
        assertTrue(vm.isOpen())

        vm.closeWithPassword("1234")
        idleUntil { events.size > 2 }
        assertFalse(vm.isOpen())
        assertEquals(listOf("on", "clear", "off"), events)
    }
}
