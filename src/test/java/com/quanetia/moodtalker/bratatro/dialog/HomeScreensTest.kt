package com.quanetia.moodtalker.bratatro.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.cards.DailySumCardCaseFrag
import com.quanetia.moodtalker.bratatro.cardview.HealSumCardsPreviewFrag
import com.quanetia.moodtalker.bratatro.freshComposeDispatchers
import com.quanetia.moodtalker.bratatro.homeAdd
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.bratatro.schedule.ui.BrataTroScheduleDialogFrag
import com.quanetia.moodtalker.bratatro.schedule.ui.views.BrataTroSeparatorItemView
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.util.json.toJson
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home part's dialogs and screens, each shown as the program shows it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    private val server = StandInServer()

    @Before
    fun start() = freshComposeDispatchers()

    @After
    fun stop() = server.close()

    private fun host(): AppCompatActivity {
        beginBehindSafetyCheck()
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun Fragment.child(id: Int): Fragment? = childFragmentManager.findFragmentById(id)

    /** The post-session daily summary (as BrataTroInitProvider shows it): the mood page and its diary, typed out. */
    @Test
    fun dailySummaryShowsTheSessionsDiary() {
        logIn(server, "13800000081")
        val dialog = DailyMoodSumDialog().apply {
            arguments = Bundle().apply {
                putString("extras_data", """{"tagExists":0,"diaryExists":1,"healId":"h1","diary":"今天聊了很多。","diaryVersion":"v1"}""")
            }
        }
        dialog.show(host())
        idleUntil { dialog.isAdded && dialog.child(R.id.frag_content)?.child(R.id.frag_diary)?.view != null }
        val mood = dialog.child(R.id.frag_content)
        assertTrue(mood is DailySumMoodFrag)
        val diary = mood!!.child(R.id.frag_diary)!!.requireView().findViewById<TextView>(R.id.tv_diary)
        idleUntil { diary.text.toString() == "今天聊了很多。" }
        assertEquals("今天聊了很多。", diary.text.toString())
    }

    /** The daily summary of a session that left cards: the cards drop into the case, which then turns to their preview. */
    @Test
    fun dailySummaryCardsDropIntoThePreview() {
        logIn(server, "13800000085")
        val dialog = DailyMoodSumDialog().apply {
            arguments = Bundle().apply {
                putString("extras_data", """{"tagExists":0,"diaryExists":1,"healId":"h2","diary":"好","diaryVersion":"v1","interactionCards":[
                    {"healId":"h2","questionId":"q1","analyzeType":"mini_checklist","content":"{\"title\":\"q1\",\"type\":\"无序\"}","createdAt":1700000000000}]}""")
            }
        }
        dialog.show(host())
        idleUntil { dialog.isAdded && dialog.child(R.id.fragCardCase)?.child(R.id.fragContent) is HealSumCardsPreviewFrag }
        val case = dialog.child(R.id.fragCardCase)
        assertTrue(case is DailySumCardCaseFrag)
        assertTrue(case!!.child(R.id.fragContent) is HealSumCardsPreviewFrag)
    }

    /** A session's possibility box: the third tap on an option opens it on the server and shows its result. */
    @Test
    fun possibilityBoxOpensAnOptionOnTheThirdTap() {
        val user = logIn(server, "13800000082")
        server.homeAdd(user, "possibilityBoxes", """{"id":"b1","boxTitle":"box","itemList":[
            {"id":"o1","itemTitle":"walk","sortOrder":1,"isOpened":0},{"id":"o2","itemTitle":"tea","sortOrder":2,"isOpened":0}]}""", id = "b1")
        // Fetched as the summary card's box view fetches it before opening the dialog.
        val box = runBlocking { appKodein.direct.instance<HttpServiceManager>().speechService.getBlindBox("b1") }.data!!
        val dialog = HealingBlindBoxDialog().apply { arguments = Bundle().apply { putString("extras_data", box.toJson()) } }
        dialog.show(host())
        var option: View? = null
        idleUntil {
            val grid = dialog.contentFrag.view?.findViewById<ViewGroup>(R.id.vBlindBox)
            option = (0 until (grid?.childCount ?: 0)).map { grid!!.getChildAt(it) }
                .firstOrNull { it is HealingBlindBoxItemView && it.tag == 0 }
            option != null
        }
        repeat(3) {
            option!!.performClick()
            idleUntil(1_000) { false }
        }
        idleUntil { server.state().contains("\"isOpened\": 1") }
        assertTrue(Regex("\"sortOrder\": 1,\\s*\"isOpened\": 1").containsMatchIn(server.state()))
        idleUntil { dialog.contentFrag.child(R.id.resultFrag) != null }
        assertTrue(dialog.contentFrag.child(R.id.resultFrag) is HealingBlindBoxResultFrag)
    }

    /** The daily schedule dialog: the overdue task, then the "today" separator row, then today's task. */
    @Test
    fun scheduleListsTodaysSeparator() {
        val user = logIn(server, "13800000083")
        val now = System.currentTimeMillis()
        server.homeAdd(user, "tasks", """{"id":7,"name":"night tape","time":$now,"description":"d","type":"TAPE_NIGHT","switchStatus":0}""")
        server.homeAdd(user, "tasks", """{"id":3,"name":"heal","time":${now - 2 * 86_400_000L},"description":"d","type":"HEAL"}""")
        val dialog = BrataTroScheduleDialogFrag.newInstance(false)
        dialog.show(host())
        var rows: ViewGroup? = null
        idleUntil {
            rows = dialog.view?.findViewById(R.id.llSchedule)
            (rows?.childCount ?: 0) == 3
        }
        val separator = rows!!.getChildAt(1)
        assertTrue(separator is BrataTroSeparatorItemView)
        assertEquals("今天", separator.findViewById<TextView>(R.id.tvTomorrowDate).text.toString())
    }

    /** The impress page (/bratatro/impressMain): the first five matched friends stand in the five slots, by slot number. */
    @Test
    fun impressPageShowsTheMatchesInTheirSlots() {
        val user = logIn(server, "13800000084")
        (1..6).forEach { server.homeAdd(user, "matches", """{"healId":"h$it","userVO":{"uuid":"u$it","nickName":"friend$it"}}""") }
        beginBehindSafetyCheck()
        val postcard = ARouter.getInstance().build("/bratatro/impressMain")
        LogisticsCenter.completion(postcard)
        @Suppress("UNCHECKED_CAST")
        val act = Robolectric.buildActivity(postcard.destination as Class<AppCompatActivity>).setup().get()
        val slots = listOf(R.id.frag_men1, R.id.frag_men2, R.id.frag_men3, R.id.frag_men4, R.id.frag_men5)
        fun slot(n: Int) = act.findViewById<View>(slots[n - 1])?.findViewById<TextView>(R.id.tv_name)
        idleUntil { slot(5)?.text?.toString() == "friend5" }
        assertEquals((1..5).map { "friend$it" }, (1..5).map { slot(it)!!.text.toString() })
    }
}
