package com.quanetia.moodtalker.bratatro

import com.quanetia.moodtalker.bratatro.schedule.model.BrataTroScheduleSwitchStatus
import com.quanetia.moodtalker.bratatro.schedule.vm.BrataTroScheduleDialogVM
import com.quanetia.moodtalker.start.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.quanetia.moodtalker.App

/** The daily schedule dialog's task list: overdue tasks first, then today's, and a task's switch saved on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ScheduleTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun loadsTheTasksInDayOrderAndSwitchesOne() {
        val user = logIn(server, "13800000031")
        val now = System.currentTimeMillis()
        server.homeAdd(user, "tasks", """{"id":7,"name":"night tape","time":$now,"description":"d","type":"TAPE_NIGHT","switchStatus":0}""")
        server.homeAdd(user, "tasks", """{"id":3,"name":"heal","time":${now - 2 * 86_400_000L},"description":"d","type":"HEAL"}""")

        val vm = BrataTroScheduleDialogVM()
        vm.getScheduledTaskList(false)
        idleUntil { vm.scheduleData.value != null }
        val ids = vm.scheduleData.value!!.first.taskList.map { it.id }
        // The overdue heal task, the today separator (no id), then today's tape.
        assertEquals(listOf(3, null, 7), ids)

        vm.updateScheduleTaskSwitch(7, 1, ids.size - 1)
        idleUntil { vm.switchStatusData.value != null }
        assertEquals(ids.size - 1 to BrataTroScheduleSwitchStatus.ON, vm.switchStatusData.value)
        assertTrue(server.state().contains("\"switchStatus\": 1"))
    }
}
