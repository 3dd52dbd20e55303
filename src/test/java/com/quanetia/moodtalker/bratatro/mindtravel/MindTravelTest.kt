package com.quanetia.moodtalker.bratatro.mindtravel

import android.os.Looper
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Mind travel: the travel a session offered is loaded, the option picked on the last step is sent,
 * and the closing summary made from it is shown sentence by sentence.
 */
@RunWith(RobolectricTestRunner::class)
class MindTravelTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun pickedOptionsEndInTheirSummary() {
        val token = logIn(server, "13800000071").token
        server.call("debug/session/add", """{"kind":"travels","id":"t1","item":{"id":"t1","coreProposition":"我值得被爱吗","questionSets":[
            {"id":"q1","options":[{"id":"o1","optionText":"是","revelation":"你开始相信自己"},{"id":"o2","optionText":"否"}]},
            {"id":"q2","options":[{"id":"o3","optionText":"a"},{"id":"o4","optionText":"b"}]},
            {"id":"q3","options":[{"id":"o5","optionText":"c"},{"id":"o6","optionText":"d"}]},
            {"id":"q4","options":[{"id":"o7","optionText":"e","revelation":"你并不孤单"},{"id":"o8","optionText":"f"}]}]}}""", token)
        val vm = HealingMindTravelVM()
        // The screen shows its start view (step 1) while the travel loads.
        vm.stepStore.postValue(1)
        shadowOf(Looper.getMainLooper()).idle()
        vm.getDetail("t1")
        idleUntil { vm.detailInfo.value != null }
        assertEquals("我值得被爱吗", vm.detailInfo.value!!.coreProposition)

        vm.stepStore.postValue(5)
        shadowOf(Looper.getMainLooper()).idle()
        var sent: Boolean? = null
        vm.submitOption("t1", "o7") { sent = it }
        idleUntil { sent != null && vm.sumSentences != null }
        assertEquals(true, sent)
        assertEquals(listOf("关于“我值得被爱吗”", "你并不孤单"), vm.sumSentences)
        assertEquals(1, vm.detailInfo.value!!.questionSets!![3].options!![0].chooseStatus)
    }
}
