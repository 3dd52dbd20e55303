package com.quanetia.moodtalker.zalmefen

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.mine.logInThroughTheApp
import com.quanetia.moodtalker.mine.waitFor
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.moodtalker.zalmefen.rmind.RMindGameAct
import com.quanetia.moodtalker.zalmefen.rmind.RMindVM
import com.quanetia.moodtalker.zalmefen.startalk.StarTalkGameAct
import com.quanetia.moodtalker.zalmefen.startalk.StarTalkVM
import com.quanetia.util.json.toJson
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner

/**
 * The mind games as the chat-heal room starts them (a test created on the server, then the game's route
 * with the test and the talker), played through the game activity's own view model against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MindGamesTest {
    private val server = StandInServer()
    private val driver = StartDriver()

    @After
    fun stop() = server.close()

    /** Creates a test of [type] (1 star talk, 2 mind card) and opens [path] with it, as startPsychology does. */
    private fun openGame(path: String, type: Int): FragmentActivity {
        logInThroughTheApp(server)
        beginBehindSafetyCheck()
        val speech = appKodein.direct.instance<HttpServiceManager>().speechService
        val game = runBlocking { speech.createPsychologyByHealId(null, 0, "egg1", type) }!!.data!!
        ARouter.getInstance().build(path)
            .withString("extras_arg", game.psychologyTestId)
            .withString("extras_data", game.toJson())
            .withString("extras_append", """{"eggId": "egg1", "eggUid": "egg1", "name": "小鹿"}""")
            .navigation()
        return driver.settle() as FragmentActivity
    }

    private fun test(): JSONObject {
        val users = JSONObject(server.state()).getJSONObject("users")
        val tests = users.getJSONObject(users.keys().next()).getJSONObject("sessions").getJSONObject("tests")
        return tests.getJSONObject(tests.keys().next())
    }

    @Test
    fun aMindCardRoundIsAnsweredAndEnded() {
        val act = openGame("/zalmefen/gameRMind", 2)
        assertTrue(act is RMindGameAct)
        val vm = ViewModelProvider(act)[RMindVM::class.java]
        waitFor { vm.readMindStep.value == 1 }
        vm.topicSelected.postValue(vm.topicList.value!!.first())
        vm.selectTopic()
        waitFor { vm.questionList.value != null }
        vm.toWordEssay(vm.questionList.value!!.first())
        vm.randomCard()
        waitFor { vm.showCardList.value != null }
        vm.pickCard(0)
        waitFor { vm.readMindStep.value == 5 }
        for (text in listOf("最近总是加班到很晚，睡不着觉", "希望能早点下班，回家好好休息一下")) {
            vm.userInputText.postValue(text)
            waitFor { vm.userInputText.value == text }
            vm.submitTextInput()
            waitFor { vm.inputChecking.value == false }
        }
        waitFor { vm.readMindStep.value == 6 }
        assertEquals("answered", test().getString("status"))
        assertEquals(vm.pickedCard.value!!.id, test().getInt("cardId"))

        var ended: Boolean? = null
        vm.exitGame { ended = it }
        waitFor { ended != null }
        assertEquals(true, ended)
        assertEquals("ended", test().getString("status"))
    }

    /** Plays a star-talk round up to the story the server reads its star diagram from; returns the diagram's id. */
    private fun playStarTalk(story: String): String {
        val act = openGame("/zalmefen/gameStarTalk", 1)
        assertTrue(act is StarTalkGameAct)
        val vm = ViewModelProvider(act)[StarTalkVM::class.java]
        waitFor { vm.gameStep.value == GameStep.TopicSelect }
        vm.topicSelected.postValue(vm.topicList.value!!.first())
        vm.selectTopic()
        waitFor { vm.questionList.value != null }
        vm.toWordEssay(vm.questionList.value!!.first())
        waitFor { vm.gameStep.value == GameStep.WordEssay }
        vm.wordConnected.postValue(vm.wordSelected.value!!.take(3))
        vm.userInputText.postValue(story)
        waitFor { vm.userInputText.value == story }
        vm.submitTextInput()
        waitFor { vm.gameStep.value == GameStep.WordCommitted }
        assertEquals("answered", test().getString("status"))
        assertEquals(story, test().getJSONObject("diagram").getString("story"))
        var ended: Boolean? = null
        vm.exitGame { ended = it }
        waitFor { ended != null }
        assertEquals("ended", test().getString("status"))
        return vm.psychologyTestId.value!!
    }

    @Test
    fun aStarTalkRoundLeavesItsStoryInTheDiagram() {
        playStarTalk("勇气和孤独一起陪我走过了这段加班的日子")
    }

    @Test
    fun theDiagramViewerShowsTheStoryAndReportsItsContent() {
        val story = "勇气和孤独一起陪我走过了这段加班的日子"
        val id = playStarTalk(story)
        ARouter.getInstance().build("/zalmefen/starDetail").withString("extras_arg", id).navigation()
        val viewer = driver.settle() as FragmentActivity
        assertTrue(viewer is StarTalkDetailAct)
        val vm = ViewModelProvider(viewer)[StarTalkVM::class.java]
        waitFor { vm.userStarTalk != null }
        assertEquals(story, vm.userStarTalk!!.story)

        viewer.findViewById<android.view.View>(R.id.btn_feedback).performClick()
        driver.settle()
        val report = driver.fragments().filterIsInstance<com.quanetia.moodtalker.zalmefen.dialog.IllegalReportDialog>().single()
        report.requireView().findViewById<android.view.View>(R.id.tv_report_type1).performClick()
        waitFor { server.state().contains("aiReports") }
        val reports = JSONObject(server.state()).getJSONArray("aiReports")
        assertEquals(id, reports.getJSONObject(0).getString("healId"))
        assertEquals("STAR_DIAGRAM", reports.getJSONObject(0).getString("meta"))
    }
}
