/*
 * Tests the survey flow against a StandInServer whose tags are keyed by step: "1" holds statuses,
 * "2" moods, "3" daily items tied to a status through parentId, and "4" gains. The first test
 * drives SurveyVM directly. It fetches tags per type, posts answers into the view model's
 * LiveData, submits, and reads the stored survey back from server state. The other tests open the
 * survey screen through ARouter and jump its NavHostFragment to the gain step. They set the
 * earlier answers on the activity's view model, then tap through the UI. postValue delivers later,
 * so every posted answer is followed by a wait or a settle before anything relies on it.
 */
package com.quanetia.moodtalker.questionnaire

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The onboarding survey: each step's options come from the server (the daily ones after the chosen status) and the answers are sent back. */
@RunWith(RobolectricTestRunner::class)
class SurveyTest {
    /**
     * Daily option 31 belongs to status 11 and 32 to status 12. That lets the first test prove the
     * daily list follows the chosen status.
     */
    private val server = StandInServer(
        """{"surveyTags": {"1": [{"id": 11, "tag": "学生"}, {"id": 12, "tag": "上班"}], "2": [{"id": 21, "tag": "平静"}],
            "3": [{"id": 31, "parentId": 11, "content": "上课"}, {"id": 32, "parentId": 12, "content": "加班"}],
            "4": [{"id": 41, "content": "睡得好"}, {"id": 42, "content": "吃得香"}]}, "surveyConfig": {"agePrompt": "你多大啦"}}"""
    )

    @After
    fun stop() = server.close()

    @Test
    fun theAnswersToTheServersOptionsAreSubmitted() {
        logIn(server, "13800000001")
        val vm = SurveyVM()
        val submitted = mutableListOf<Boolean?>()
        // Every submitSuc emission is collected, so the assertion catches both a missing result
        // and a repeated one.
        vm.submitSuc.observeForever { submitted += it }

        vm.getTypeTag(1)
        idleUntil { vm.statusList.value != null }
        assertEquals(listOf(11, 12), vm.statusList.value!!.map { it.id })
        vm.statusAnswer.postValue(11)
        vm.moodAnswer.postValue(21)
        // With status 11 posted first, type 3 returns only the option whose parentId is 11: [31],
        // not 32.
        vm.getTypeTag(3)
        idleUntil { vm.lifeList.value != null }
        assertEquals(listOf(31), vm.lifeList.value!!.map { it.id })

        vm.dailyOptions.postValue(listOf(31))
        vm.gainOptions.postValue(listOf(41))
        // Waits until the posted gains have arrived, so submitSurvey reads the answers set above.
        idleUntil { vm.gainOptions.value != null }
        vm.submitSurvey()
        idleUntil { submitted.isNotEmpty() }
        assertEquals(listOf<Boolean?>(true), submitted)
        val users = JSONObject(server.state()).getJSONObject("users")
        // keys().next() finds the survey because this server holds a single logged-in user. The
        // survey sits under that user's mineVip.survey.
        val survey = users.getJSONObject(users.keys().next()).getJSONObject("mineVip").getJSONObject("survey")
        assertEquals(11, survey.getInt("statusId"))
        assertEquals(41, survey.getJSONArray("obtainIdList").getInt(0))
    }

    /** The survey screen (/questionnaire/video): the last step's answer submits the survey and its result plays to the end. */
    @Test
    fun theLastStepSubmitsAndTheResultPlaysToItsEnd() {
        logIn(server, "13800000002")
        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/questionnaire/video").navigation()
        val act = driver.settle() as FragmentActivity
        val nav = (act.supportFragmentManager.findFragmentById(R.id.frag_content) as NavHostFragment).navController
        // Goes straight to the gain step. The status, mood and daily answers it needs are posted
        // to the view model below instead of being tapped.
        nav.navigate(R.id.gainFrag)
        driver.settle()
        // This is the activity's SurveyVM. The third test shows that what is posted to it is what
        // the step submits: without moodAnswer the server refuses.
        val vm = act.getViewModel(SurveyVM::class.java)
        idleUntil { vm.obtainList.value != null }
        // The answers of the earlier steps, then this step's.
        vm.statusAnswer.postValue(11)
        vm.moodAnswer.postValue(21)
        vm.dailyOptions.postValue(listOf(31))
        driver.settle()
        // The step's flow (among its options) lays them out side by side; this step's answer is picked by tapping its option.
        val gain = act.supportFragmentManager.findFragmentById(R.id.frag_content)!!.childFragmentManager.fragments.filterIsInstance<SurveyGainFrag>().single()
        val options = (0 until gain.binding.clOptions.childCount).map { gain.binding.clOptions.getChildAt(it) }.filterIsInstance<SurveyStatusItemView>()
        assertEquals(2, options.size)
        // The second option starting at or right of the first's right edge shows the two sit side
        // by side, not stacked or overlapping.
        assertTrue(options[0].width > 0 && options[1].left >= options[0].right)
        options[0].findViewById<android.view.View>(R.id.ll_item).performClick()
        idleUntil { vm.gainOptions.value == listOf(41) }
        // The step's Next, tapped once it has faded in, where it shows with a size and its word.
        val next = gain.binding.btnNext
        // Alpha reaching 1 marks the end of Next's fade-in; a tap before then is not what this
        // test checks.
        idleUntil { next.alpha == 1f }
        assertTrue(next.isShown && next.width > 0 && next.height > 0 && next.text.isNotBlank())
        next.performClick()
        idleUntil { nav.currentDestination?.id == R.id.resultFrag }
        assertEquals(R.id.resultFrag, nav.currentDestination?.id)
        // The result shows its four stages one after another, then its button home.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        val result = act.supportFragmentManager.findFragmentById(R.id.frag_content)!!.childFragmentManager.fragments.filterIsInstance<SurveyResultFrag>().single()
        val home = result.requireView().findViewById<android.widget.Button>(R.id.btn_next)
        assertTrue(home.isShown && home.width > 0 && home.text.isNotBlank())
    }

    /** A survey the server turns down (its mood answer missing) goes through once the answer is there and Next is tapped again. */
    @Test
    fun aRejectedSurveyGoesThroughWhenNextIsTappedAgain() {
        logIn(server, "13800000003")
        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/questionnaire/video").navigation()
        val act = driver.settle() as FragmentActivity
        val nav = (act.supportFragmentManager.findFragmentById(R.id.frag_content) as NavHostFragment).navController
        nav.navigate(R.id.gainFrag)
        driver.settle()
        val vm = act.getViewModel(SurveyVM::class.java)
        idleUntil { vm.obtainList.value != null }
        vm.statusAnswer.postValue(11)
        // moodAnswer is left unset on purpose, so the first submit is refused by the server.
        vm.dailyOptions.postValue(listOf(31))
        driver.settle()
        val gain = act.supportFragmentManager.findFragmentById(R.id.frag_content)!!.childFragmentManager.fragments.filterIsInstance<SurveyGainFrag>().single()
        gain.binding.clOptions.getChildAt((0 until gain.binding.clOptions.childCount)
            .first { gain.binding.clOptions.getChildAt(it) is SurveyStatusItemView }).findViewById<android.view.View>(R.id.ll_item).performClick()
        val next = gain.binding.btnNext
        idleUntil { vm.gainOptions.value == listOf(41) && next.alpha == 1f }
        // The toast count before the tap; a rise afterwards is taken as the refusal's message.
        val toasts = ShadowToast.shownToastCount()
        next.performClick()
        idleUntil(what = "the server's refusal") { ShadowToast.shownToastCount() > toasts }

        // Supplying the mood and tapping the same Next again must reach the result, so a refused
        // submit leaves the step usable.
        vm.moodAnswer.postValue(21)
        driver.settle()
        next.performClick()
        idleUntil { nav.currentDestination?.id == R.id.resultFrag }
        assertEquals(R.id.resultFrag, nav.currentDestination?.id)
    }
}
