package com.quanetia.moodtalker.bratatro.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.addRoutedFragment
import com.quanetia.moodtalker.bratatro.cards.DailySumCardCaseFrag
import com.quanetia.moodtalker.bratatro.cardview.HealSumCardsPreviewFrag
import com.quanetia.moodtalker.bratatro.freshComposeDispatchers
import com.quanetia.moodtalker.bratatro.homeAdd
import com.quanetia.moodtalker.bratatro.impress.ImpressDiaryDialog
import com.quanetia.moodtalker.bratatro.impress.ImpressListVM
import com.quanetia.moodtalker.bratatro.impress.ImpressMainAct
import com.quanetia.moodtalker.bratatro.postcard.LetterNewDialog
import com.quanetia.moodtalker.bratatro.postcard.PostcardDialog
import com.quanetia.moodtalker.bratatro.rank.FiveRankSubmitDialog
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.bratatro.schedule.ui.BrataTroScheduleDialogFrag
import com.quanetia.moodtalker.bratatro.schedule.ui.views.BrataTroSeparatorItemView
import com.quanetia.moodtalker.chat.cvs.CvsListAct
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.util.json.toJson
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The home part's dialogs and screens, each shown as the program shows it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    private val server = StandInServer("""{"fiveStarActivities":[{"id":9,"title":"five stars"}]}""")

    @Before
    fun start() = freshComposeDispatchers()

    @After
    fun stop() = server.close()

    private fun host(): AppCompatActivity {
        beginBehindSafetyCheck()
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** The activity that [path] names, opened as ARouter opens it (its class from the route table). */
    private fun openRoute(path: String): AppCompatActivity {
        beginBehindSafetyCheck()
        val postcard = ARouter.getInstance().build(path)
        LogisticsCenter.completion(postcard)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(postcard.destination as Class<AppCompatActivity>).setup().get()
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

    /**
     * The impress page (/bratatro/impressMain): the first five matched friends stand in the five slots, by slot number;
     * a friend's slot opens the impression diary (ImpressDiaryDialog, /bratatro/impressMeet) of the friend's session.
     */
    @Test
    fun impressPageShowsTheMatchesInTheirSlotsAndTheirDiary() {
        val user = logIn(server, "13800000084")
        (1..6).forEach { server.homeAdd(user, "matches", """{"healId":"h$it","healCheck":1,"diary":"met $it","userVO":{"uuid":"u$it","nickName":"friend$it"}}""") }
        val act = openRoute("/bratatro/impressMain")
        val slots = listOf(R.id.frag_men1, R.id.frag_men2, R.id.frag_men3, R.id.frag_men4, R.id.frag_men5)
        fun slot(n: Int) = act.findViewById<View>(slots[n - 1])?.findViewById<TextView>(R.id.tv_name)
        idleUntil { slot(5)?.text?.toString() == "friend5" }
        assertEquals((1..5).map { "friend$it" }, (1..5).map { slot(it)!!.text.toString() })

        val first = act.findViewById<View>(R.id.frag_men1).findViewById<View>(R.id.click_men)
        first.performClick()
        fun diary() = first.findFragment<Fragment>().childFragmentManager.fragments.filterIsInstance<ImpressDiaryDialog>()
            .firstOrNull()?.view?.findViewById<TextView>(R.id.tv_diary)?.text?.toString()
        idleUntil { diary() != null }
        assertEquals("met 1", diary())
    }

    /** The impress page's conversation card (/chat/cvsEntry): with no conversations it shows its word, and a tap opens the list. */
    @Test
    fun impressPageCardOpensTheConversationList() {
        logIn(server, "13800000089")
        val act = openRoute("/bratatro/impressMain")
        // The card's list loaded empty: no unread count.
        val card = { act.findViewById<ViewGroup>(R.id.frag_cvs).getChildAt(0) }
        idleUntil(what = "the empty conversation list") { card()?.findViewById<View>(R.id.tv_unread)?.isVisible == false }
        assertTrue(card().width > 0 && card().height > 0)
        assertTrue(ArrayList<View>().also { card().findViewsWithText(it, "消息", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        card().performClick()
        assertEquals(CvsListAct::class.java.name, shadowOf(act).nextStartedActivity?.component?.className)
    }

    /** The impress entry (/bratatro/impressEntry, on the world tab): an avatar per matched friend, and a tap opens the impress page. */
    @Test
    fun impressEntryShowsTheMatchesAndOpensTheImpressPage() {
        val user = logIn(server, "13800000086")
        (1..2).forEach { server.homeAdd(user, "matches", """{"healId":"h$it","userVO":{"uuid":"u$it"}}""") }
        // The match list is kept for the process: another test's matches are not this user's.
        ImpressListVM.matchList.clear()
        // A device's clock counts from boot, past the avatars' 10-second shuffle pause; the test's clock starts near 0.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        val act = host()
        val entry = act.addRoutedFragment("/bratatro/impressEntry")
        // Two friends: the third avatar is hidden.
        val avatar = { id: Int -> entry.requireView().findViewById<View>(id).isVisible }
        idleUntil { !avatar(R.id.civ_avatar3) }
        assertEquals(listOf(true, true, false), listOf(R.id.civ_avatar1, R.id.civ_avatar2, R.id.civ_avatar3).map(avatar))
        // Tapped as a person finds it: where the entry shows with a size.
        val impress = entry.requireView().findViewById<View>(R.id.v_impress)
        assertTrue(impress.width > 0 && impress.height > 0)
        impress.performClick()
        assertEquals(ImpressMainAct::class.java.name, shadowOf(act).nextStartedActivity?.component?.className)
    }

    /**
     * The mailbox (/bratatro/postcardList): a letter's row opens the letter (/bratatro/letterDetail), an older postcard's
     * row follows its link to the postcard (/bratatro/postcardDetail); each marks itself read.
     */
    @Test
    fun mailboxOpensTheLetterAndThePostcardAndMarksThemRead() {
        val user = logIn(server, "13800000087")
        // The letter dialog reads the server's postcard endpoints (postcard/detail, postcard/mark/read), the postcard
        // dialog its letter endpoints.
        server.homeAdd(user, "postcards", """{"letterId":"l1","content":"dear you","letterTimestamp":2000}""", id = "l1")
        server.homeAdd(user, "messages", """{"id":"m1","type":"LETTER_V3","pushTitle":"a letter","pushTimestamp":2000,"bizId":"l1"}""")
        server.homeAdd(user, "letters", """{"letterId":"p1","content":"from the sea","letterTimestamp":1000}""", id = "p1")
        server.homeAdd(user, "messages", """{"id":"m2","type":"LETTER","pushTitle":"a postcard","pushTimestamp":1000,"bizId":"p1",
            "pushLink":"moodtalker://jumpPage?path=/talk/heal/postcard&id=p1"}""")
        val act = openRoute("/bratatro/postcardList")
        val list = act.findViewById<RecyclerView>(R.id.rv_postcard)
        // Row 0 is the list's header.
        for (row in 1..2) {
            idleUntil { list.scrollToPosition(row); list.findViewHolderForAdapterPosition(row) != null }
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        }
        val read = Regex("\"readStatus\": 1")
        idleUntil { read.findAll(server.state()).count() == 2 }
        assertTrue(act.supportFragmentManager.fragments.any { it is LetterNewDialog })
        assertTrue(act.supportFragmentManager.fragments.any { it is PostcardDialog })
        assertEquals(2, read.findAll(server.state()).count())
    }

    /** The mailbox's five-star activity row: the open activity offers its review screenshot's submission. */
    @Test
    fun mailboxFiveStarRowOpensTheReviewSubmission() {
        val user = logIn(server, "13800000088")
        server.homeAdd(user, "messages", """{"id":"m3","type":"FIVE_STAR_ACTIVITY","pushTitle":"five stars","pushTimestamp":1000,"bizId":"9"}""")
        val act = openRoute("/bratatro/postcardList")
        val list = act.findViewById<RecyclerView>(R.id.rv_postcard)
        idleUntil { list.scrollToPosition(1); list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { act.supportFragmentManager.fragments.any { it is FiveRankSubmitDialog } }
        assertTrue(act.supportFragmentManager.fragments.any { it is FiveRankSubmitDialog })
    }

    /** The blacklist screen (/bratatro/blacklist): the blocked account's row, whose button unblocks it on the server. */
    @Test
    fun blacklistRowUnblocksTheAccount() {
        val other = logIn(server, "13800000001")
        logIn(server, "13800000002")
        // Blocked as the chat screen blocks a member (type 0 adds).
        runBlocking { appKodein.direct.instance<HttpServiceManager>().chatService.blackChat(other.uuid!!, 0) }
        val list = openRoute("/bratatro/blacklist").findViewById<RecyclerView>(R.id.rv_black_list)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_del).performClick()
        idleUntil { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        assertFalse(server.state().substringAfter("\"blacklist\"").substringBefore("]").contains(other.uuid!!))
    }
}
