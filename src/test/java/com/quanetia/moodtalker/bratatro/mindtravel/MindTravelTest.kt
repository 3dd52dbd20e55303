package com.quanetia.moodtalker.bratatro.mindtravel

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.edit.analyse.HealingMindTravelFrag
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.feature.base.ui.dialog.show
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    /** A travel the server does not know: its load fails, and the screen offers the retry prompt instead of loading on. */
    @Test
    fun failedTravelLoadOffersTheRetryPrompt() {
        logIn(server, "13800000701")
        beginBehindSafetyCheck()
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = HealingMindTravelFrag()
        act.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        // The session's interaction message offers the travel, as the conversation posts it.
        ViewModelProvider(act)[SpeechVM::class.java].speechAnalysis.postValue(
            HealingInteractionMsg("h1", "q1", HealInteractionType.MIND_JOURNEY, content = """{"id":"gone"}""")
        )
        shadowOf(Looper.getMainLooper()).idle()
        card.requireView().findViewById<View>(R.id.btnStart).performClick()
        fun errorView() = card.childFragmentManager.findFragmentById(R.id.fragContent)?.view?.findViewById<View>(R.id.errorView)
        idleUntil(what = "the retry prompt") { errorView()?.isVisible == true }
        assertTrue(errorView()!!.isVisible)
    }

    /** The travel's detail dialog, opened as a summary card opens it, still shows the travel after the activity is recreated. */
    @Test
    fun detailDialogShowsTheTravelAfterARecreate() {
        beginBehindSafetyCheck()
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        HealingMindTravelDetailDialog().apply {
            arguments = Bundle().apply { putString("extras_data", """{"id":"t1","coreProposition":"我值得被爱吗","finalSummary":"a/b"}""") }
        }.show(page.get())
        shadowOf(Looper.getMainLooper()).idle()
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.get().supportFragmentManager.fragments.filterIsInstance<HealingMindTravelDetailDialog>().single()
        val shown = dialog.childFragmentManager.findFragmentById(R.id.fragMain)!!.requireView()
        assertEquals("我值得被爱吗", shown.findViewById<TextView>(R.id.descLabel).text.toString())
    }
}
