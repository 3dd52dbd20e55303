package com.quanetia.moodtalker.bratatro.tamagotchi

import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Emotion pet: the pet a session offered is loaded with its "before" emotion, and what the user
 * says to it is answered with the phase's next action, saying the user's words back.
 */
@RunWith(RobolectricTestRunner::class)
class TamagotchiTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun userWordsAreAnsweredByThePet() {
        val token = logIn(server, "13800000073").token
        server.call("debug/session/add", """{"kind":"tamagotchis","id":"p1","item":{"id":"p1","before":{"parentType":"big-black",
            "entryDialogue":"你好/我在","actions":[{"letter":"A","emoji":"a"},{"letter":"B","emoji":"b"},
            {"letter":"C","emoji":"c"},{"letter":"D","emoji":"d"}]}}}""", token)
        val vm = HealingTamagotchiVM()
        vm.getDetail("p1")
        idleUntil { vm.detailInfo.value != null }
        assertEquals("big-black", vm.getCurrentEmojiData()!!.parentType)

        var sent: Boolean? = null
        vm.submitUserInput("今天很累，不想说话") { sent = it }
        idleUntil { sent != null }
        assertEquals(true, sent)
        assertEquals("A", vm.userInputAction.value!!.letter)
        assertEquals(listOf("今天很累", "不想说话"), vm.userInputAction.value!!.dialogue!!.split("/"))
    }
}
